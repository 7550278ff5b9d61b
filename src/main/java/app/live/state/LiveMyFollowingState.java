package app.live.state;

import app.cache.CacheEntryState;
import fm.welvilin.live.data.model.LiveRoom;

import java.util.List;

public final class LiveMyFollowingState extends CacheEntryState<List<? extends LiveRoom>> {

    /**
     * Offset of the page this state was built for, taken from the fetch.
     */
    public final int skip;

    public LiveMyFollowingState(int skip) {
        this.skip = skip;
    }

    public LiveMyFollowingState(int skip, List<LiveRoom> list) {
        super(list, false);
        this.skip = skip;
    }

    public LiveMyFollowingState(int skip, boolean z) {
        super(z);
        this.skip = skip;
    }

    /** The rooms of this page (the state's value), as the screens read them. */
    public List<? extends LiveRoom> getData() {
        return state;
    }
}
