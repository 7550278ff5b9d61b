package app.store.reducers;

import purchase.PurchaseListState;
import purchase.PurchaseReducer;

public final class PurchasesReducer extends n3.a.a.a.i<PurchaseListState, PurchaseReducer> {

    public PurchasesReducer(final PurchaseListState initial, final PurchaseReducer key) {
        super(initial, key);
    }

    @Override
    public synchronized void a(n3.a.a.a.a event) {
        PurchaseListState state = null;
        // The cache is read only when nothing is loading and no data is held; a cache miss keeps
        // b_3.
        if (PurchaseReducer.InitialPurchaseAction.class.isAssignableFrom(event.getClass())) {
            state = b_3;
            if (!state.loading && state.data == null) {
                PurchaseListState cached = c.cache.get("_purchases_list", PurchaseListState.class);
                if (cached != null) {
                    state = cached;
                }
            }
        }
        if (PurchaseReducer.PurchaseAction.class.isAssignableFrom(event.getClass())) {
            state = c.reduce(b_3, (PurchaseReducer.PurchaseAction) event);
        }
        if (PurchaseReducer.PurchaseListAction.class.isAssignableFrom(event.getClass())) {
            state = b_3;
            PurchaseListState loaded = ((PurchaseReducer.PurchaseListAction) event).result;
            // An error result keeps the current state while it is loading or already holds data
            if (loaded.error && state.loading) {
                // Only the error flag changes; the same object is passed on.
                state.setError(true);
            } else if (!loaded.error || state.data == null) {
                if (loaded.data != null) {
                    c.cache.put("_purchases_list", loaded);
                }
                state = loaded;
            }
        }
        if (state != null) {
            a(state);
        }
    }
}
