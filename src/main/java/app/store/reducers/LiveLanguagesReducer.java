package app.store.reducers;

import app.live.state.LiveLanguagesStateReducer;
import app.live.state.TagListState;

public final class LiveLanguagesReducer extends n3.a.a.a.i<TagListState, LiveLanguagesStateReducer> {
    public LiveLanguagesReducer(TagListState initial, LiveLanguagesStateReducer key) {
        super(initial, key);
    }

    @Override
    public void a(n3.a.a.a.a event) {
        synchronized (this) {
            TagListState state = null;
            if (LiveLanguagesStateReducer.UpdateLanguageAction.class.isAssignableFrom(event.getClass())) {
                state = c.update(b_3, (LiveLanguagesStateReducer.UpdateLanguageAction) event);
            }
            // Reads the cache only when nothing is loading and no data is held; on a cache miss or
            // otherwise b_3 is passed on, so this action always yields a state.
            if (LiveLanguagesStateReducer.LoadCacheAction.class.isAssignableFrom(event.getClass())) {
                TagListState current = b_3;
                if (!current.loading && current.data == null) {
                    state = c.cache.get("live_languages", TagListState.class);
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
