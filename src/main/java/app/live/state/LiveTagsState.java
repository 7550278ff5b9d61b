package app.live.state;

import app.cache.CacheEntryState;
import java.util.List;

/**
 * The live store's state of the room tags (api/live/tags): the list with error false, an error flag alone, or nothing.
 */
public final class LiveTagsState extends CacheEntryState<List<String>> {
    public LiveTagsState(List<String> value) {
        super(value, false);
    }

    public LiveTagsState() {
    }

    public LiveTagsState(boolean hasError) {
        super(hasError);
    }
}
