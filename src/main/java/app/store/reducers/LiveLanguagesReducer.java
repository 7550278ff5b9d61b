package app.store.reducers;

import app.live.state.LiveLanguagesStateReducer;
import app.live.state.TagListState;

public final class LiveLanguagesReducer extends n3.rx.flow.Subject<TagListState, LiveLanguagesStateReducer> {
    public LiveLanguagesReducer(TagListState initial, LiveLanguagesStateReducer key) {
        super(initial, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            TagListState state = null;
            if (LiveLanguagesStateReducer.UpdateLanguageAction.class.isAssignableFrom(event.getClass())) {
                state = key.update(value, (LiveLanguagesStateReducer.UpdateLanguageAction) event);
            }
            // Reads the cache only when nothing is loading and no data is held; on a cache miss or
            // otherwise value is passed on, so this action always yields a state.
            if (LiveLanguagesStateReducer.LoadCacheAction.class.isAssignableFrom(event.getClass())) {
                TagListState current = value;
                if (!current.loading && current.state == null) {
                    state = key.cache.get("live_languages", TagListState.class);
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
