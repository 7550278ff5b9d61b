/*
 * Keeps the live balance state under this object's lock. A start action may seed it from the key's
 * cache under "live_balance_1". A loaded action hands the current value and the action to
 * key.reduce. Any other event type leaves value unchanged.
 */
package app.store.reducers;

import app.live.state.LiveBalanceState;

public final class LiveBalanceReducer extends n3.rx.flow.Subject<LiveBalanceState, app.live.state.LiveBalanceReducer> {
    public LiveBalanceReducer(LiveBalanceState initial, app.live.state.LiveBalanceReducer key) {
        super(initial, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            LiveBalanceState state = null;
            // A cached balance is used only when nothing is loading and no data is held; otherwise
            // value is passed on.
            if (app.live.state.LiveBalanceReducer.BalanceStartAction.class.isAssignableFrom(event.getClass())) {
                state = value;
                if (!state.loading && state.state == null) {
                    // For example, loading false and state null with a cached entry publishes the
                    // cached object. With loading true the cache is skipped and value is
                    // republished.
                    LiveBalanceState cached = key.cache.get("live_balance_1", LiveBalanceState.class);
                    if (cached != null) {
                        state = cached;
                    }
                }
            }
            if (app.live.state.LiveBalanceReducer.LoadedBalanceAction.class.isAssignableFrom(event.getClass())) {
                // A null return from key.reduce publishes nothing.
                state = key.reduce(value, (app.live.state.LiveBalanceReducer.LoadedBalanceAction) event);
            }
            if (state != null) {
                setValue(state);
            }
        }
    }
}
