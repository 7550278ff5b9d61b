package app.store.reducers;

import purchase.PurchaseListState;
import purchase.PurchaseReducer;

public final class PurchasesReducer extends n3.rx.flow.Subject<PurchaseListState, PurchaseReducer> {

    public PurchasesReducer(final PurchaseListState initial, final PurchaseReducer key) {
        super(initial, key);
    }

    @Override
    public synchronized void handle(n3.rx.flow.Event event) {
        PurchaseListState state = null;
        // The cache is read only when nothing is loading and no data is held; a cache miss keeps
        // value.
        if (PurchaseReducer.InitialPurchaseAction.class.isAssignableFrom(event.getClass())) {
            state = value;
            if (!state.loading && state.state == null) {
                PurchaseListState cached = key.cache.get("_purchases_list", PurchaseListState.class);
                if (cached != null) {
                    state = cached;
                }
            }
        }
        if (PurchaseReducer.PurchaseAction.class.isAssignableFrom(event.getClass())) {
            state = key.reduce(value, (PurchaseReducer.PurchaseAction) event);
        }
        if (PurchaseReducer.PurchaseListAction.class.isAssignableFrom(event.getClass())) {
            state = value;
            PurchaseListState loaded = ((PurchaseReducer.PurchaseListAction) event).purchases;
            // An error result keeps the current state while it is loading or already holds data
            if (loaded.error && state.loading) {
                // Only the error flag changes; the same object is passed on.
                state.setError(true);
            } else if (!loaded.error || state.state == null) {
                if (loaded.state != null) {
                    key.cache.put("_purchases_list", loaded);
                }
                state = loaded;
            }
        }
        if (state != null) {
            setValue(state);
        }
    }
}
