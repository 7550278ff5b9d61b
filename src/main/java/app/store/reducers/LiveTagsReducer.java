package app.store.reducers;

import app.live.state.LanguagesState;
import app.live.state.LiveTagsStateReducer;

public final class LiveTagsReducer extends n3.a.a.a.i<LanguagesState, LiveTagsStateReducer> {
    public LiveTagsReducer(LanguagesState initial, LiveTagsStateReducer key) {
        super(initial, key);
    }

    @Override
    public void a(n3.a.a.a.a event) {
        synchronized (this) {
            LanguagesState state = null;
            if (LiveTagsStateReducer.UpdateTagAction.class.isAssignableFrom(event.getClass())) {
                // UpdateTagAction goes through c.update with b_3, with no cache read or write.
                state = c.update(b_3, (LiveTagsStateReducer.UpdateTagAction) event);
            }
            if (LiveTagsStateReducer.LoadCacheAction.class.isAssignableFrom(event.getClass())) {
                LanguagesState current = b_3;
                // Reads the cache only when nothing is loading and no data is held; on a cache
                // miss or otherwise b_3 is passed on.
                if (!current.loading && current.data == null) {
                    state = c.cache.get("live_tags", LanguagesState.class);
                    if (state == null) {
                        state = current;
                    }
                } else {
                    state = current;
                }
            }
            if (state != null) {
                a(state);
            }
        }
    }
}
