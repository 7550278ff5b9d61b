package app.store.reducers;

import wallet.state.OldWalletInfoState;
import wallet.state.OldWalletInfoStateReducer;

/**
 * Nothing here writes the cache. This class only reads "_wallet_account_list".
 */
public final class WalletAccountReducer2 extends n3.a.a.a.i<OldWalletInfoState, OldWalletInfoStateReducer> {

    public WalletAccountReducer2(OldWalletInfoState initialState, OldWalletInfoStateReducer reducer) {
        super(initialState, reducer);
    }

    @Override
    public void a(n3.a.a.a.a action) {
        synchronized (this) {
            OldWalletInfoState result = null;

            // When loaded is true or data is set, the state goes on unchanged. A missing cache
            // entry also keeps it.
            if (OldWalletInfoStateReducer.RefreshAction.class.isAssignableFrom(action.getClass())) {
                OldWalletInfoStateReducer reducer = this.c;
                result = this.b_3;
                // An empty state is replaced by the cached one, if there is any
                if (!result.loaded && result.data == null) {
                    OldWalletInfoState cached = reducer.cache.get("_wallet_account_list", OldWalletInfoState.class);
                    if (cached != null) {
                        result = cached;
                    }
                }
            }
            if (OldWalletInfoStateReducer.LoadCacheAction.class.isAssignableFrom(action.getClass())) {
                OldWalletInfoStateReducer reducer = this.c;
                OldWalletInfoState state = this.b_3;
                OldWalletInfoStateReducer.LoadCacheAction realAction = (OldWalletInfoStateReducer.LoadCacheAction) action;
                // Loading from cache is delegated to update, given the current state and the
                // action.
                result = reducer.update(state, realAction);
            }

            if (result != null) {
                a(result);
            }
        }
    }
}
