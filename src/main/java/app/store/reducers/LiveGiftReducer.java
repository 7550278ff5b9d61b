package app.store.reducers;

import app.live.state.LiveGiftListReducer;
import app.live.state.LiveGiftListState;

public final class LiveGiftReducer extends n3.a.a.a.i<LiveGiftListState, LiveGiftListReducer> {
    public LiveGiftReducer(LiveGiftListState initial, LiveGiftListReducer key) {
        super(initial, key);
    }

    @Override
    public void a(n3.a.a.a.a event) {
        synchronized (this) {
            LiveGiftListState state = null;
            // A cached gift list is used only when nothing is loading and no data is held;
            // otherwise b_3 is passed on.
            if (LiveGiftListReducer.GiftsStartAction.class.isAssignableFrom(event.getClass())) {
                state = b_3;
                if (!state.loading && state.data == null) {
                    LiveGiftListState cached = c.cache.get("live_gift", LiveGiftListState.class);
                    if (cached != null) {
                        state = cached;
                    }
                }
            }
            if (LiveGiftListReducer.GiftsLoadedAction.class.isAssignableFrom(event.getClass())) {
                // This class only reads the live_gift key and never writes it.
                state = c.reduce(b_3, (LiveGiftListReducer.GiftsLoadedAction) event);
            }
            if (state != null) {
                a(state);
            }
        }
    }
}
