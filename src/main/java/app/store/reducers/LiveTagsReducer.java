package app.store.reducers;

import app.live.state.LanguagesState;
import app.live.state.LiveTagsStateReducer;

public final class LiveTagsReducer extends n3.rx.flow.Subject<LanguagesState, LiveTagsStateReducer> {
    public LiveTagsReducer(LanguagesState initial, LiveTagsStateReducer key) {
        super(initial, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            LanguagesState state = null;
            if (LiveTagsStateReducer.UpdateTagAction.class.isAssignableFrom(event.getClass())) {
                // UpdateTagAction goes through key.update with value, with no cache read or write.
                state = key.update(value, (LiveTagsStateReducer.UpdateTagAction) event);
            }
            if (LiveTagsStateReducer.LoadCacheAction.class.isAssignableFrom(event.getClass())) {
                LanguagesState current = value;
                // Reads the cache only when nothing is loading and no data is held; on a cache
                // miss or otherwise value is passed on.
                if (!current.loading && current.state == null) {
                    state = key.cache.get("live_tags", LanguagesState.class);
                    if (state == null) {
                        state = current;
                    }
                } else {
                    state = current;
                }
            }
            if (state != null) {
                setValue(state);
            }
        }
    }
}
