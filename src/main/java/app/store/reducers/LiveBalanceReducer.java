package app.store.reducers;

import app.live.state.LiveBalanceState;

public final class LiveBalanceReducer extends n3.a.a.a.i<LiveBalanceState, app.live.state.LiveBalanceReducer> {
    public LiveBalanceReducer(LiveBalanceState initial, app.live.state.LiveBalanceReducer key) {
        super(initial, key);
    }

    @Override
    public void a(n3.a.a.a.a event) {
        synchronized (this) {
            LiveBalanceState state = null;
            // A cached balance is used only when nothing is loading and no data is held; otherwise
            // b_3 is passed on.
            if (app.live.state.LiveBalanceReducer.BalanceStartAction.class.isAssignableFrom(event.getClass())) {
                state = b_3;
                if (!state.loading && state.data == null) {
                    LiveBalanceState cached = c.cache.get("live_balance_1", LiveBalanceState.class);
                    if (cached != null) {
                        state = cached;
                    }
                }
            }
            if (app.live.state.LiveBalanceReducer.LoadedBalanceAction.class.isAssignableFrom(event.getClass())) {
                // This class only reads the live_balance_1 key and never writes it.
                state = c.reduce(b_3, (app.live.state.LiveBalanceReducer.LoadedBalanceAction) event);
            }
            if (state != null) {
                a(state);
            }
        }
    }
}
