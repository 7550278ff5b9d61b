/*
 * Keeps the live gift list state under this object's lock. A start action may take a cached list
 * stored under "live_gift". A loaded action is reduced against the current value by key.reduce.
 * Other events change nothing.
 */
package app.store.reducers;

import app.live.state.LiveGiftListReducer;
import app.live.state.LiveGiftListState;

public final class LiveGiftReducer extends n3.rx.flow.Subject<LiveGiftListState, LiveGiftListReducer> {
    public LiveGiftReducer(LiveGiftListState initial, LiveGiftListReducer key) {
        super(initial, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            LiveGiftListState state = null;
            // A cached gift list is used only when nothing is loading and no data is held;
            // otherwise value is passed on.
            if (LiveGiftListReducer.GiftsStartAction.class.isAssignableFrom(event.getClass())) {
                state = value;
                if (!state.loading && state.state == null) {
                    // For example, an idle state with no data and a cached "live_gift" entry
                    // publishes the cached object. A cache miss republishes value.
                    LiveGiftListState cached = key.cache.get("live_gift", LiveGiftListState.class);
                    if (cached != null) {
                        state = cached;
                    }
                }
            }
            if (LiveGiftListReducer.GiftsLoadedAction.class.isAssignableFrom(event.getClass())) {
                // The result of key.reduce is published only when it is non-null.
                state = key.reduce(value, (LiveGiftListReducer.GiftsLoadedAction) event);
            }
            if (state != null) {
                setValue(state);
            }
        }
    }
}
