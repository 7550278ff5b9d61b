package app.live.state;

import app.cache.CacheEntryState;
import java.util.List;

/**
 * The live store's state of the room languages (api/live/languages), kept by the state cache: the list with error false, an error flag alone, or nothing.
 */
public final class LiveLanguagesState extends CacheEntryState<List<String>> {
    public LiveLanguagesState(List<String> value) {
        super(value, false);
    }

    public LiveLanguagesState() {
    }

    public LiveLanguagesState(boolean hasError) {
        super(hasError);
    }
}
