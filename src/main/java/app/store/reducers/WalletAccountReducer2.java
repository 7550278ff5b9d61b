/*
 * Keeps an OldWalletInfoState while holding the object's lock. A RefreshAction republishes the
 * current value, but first swaps in the entry cached under "_wallet_account_list" when the current
 * state is neither marked cached nor holding state data. A LoadCacheAction passes the current
 * value and the event to update on the OldWalletInfoStateReducer in key. Nothing in this class
 * writes to the cache.
 */
package app.store.reducers;

import wallet.state.OldWalletInfoState;
import wallet.state.OldWalletInfoStateReducer;

public final class WalletAccountReducer2 extends n3.rx.flow.Subject<OldWalletInfoState, OldWalletInfoStateReducer> {

    public WalletAccountReducer2(OldWalletInfoState initialState, OldWalletInfoStateReducer reducer) {
        super(initialState, reducer);
    }

    @Override
    public void handle(n3.rx.flow.Event action) {
        synchronized (this) {
            OldWalletInfoState result = null;

            if (OldWalletInfoStateReducer.RefreshAction.class.isAssignableFrom(action.getClass())) {
                OldWalletInfoStateReducer reducer = this.key;
                result = this.value;
                // An empty state is replaced by the cached one, if there is any
                if (!result.cached && result.state == null) {
                    OldWalletInfoState cached = reducer.cache.get("_wallet_account_list", OldWalletInfoState.class);
                    if (cached != null) {
                        result = cached;
                    }
                }
            }
            // This is a separate if, so an event matching both types ends with the result of
            // update, computed from the unchanged current value.
            if (OldWalletInfoStateReducer.LoadCacheAction.class.isAssignableFrom(action.getClass())) {
                OldWalletInfoStateReducer reducer = this.key;
                OldWalletInfoState state = this.value;
                OldWalletInfoStateReducer.LoadCacheAction realAction = (OldWalletInfoStateReducer.LoadCacheAction) action;
                result = reducer.update(state, realAction);
            }

            if (result != null) {
                setValue(result);
            }
        }
    }
}
