package app.store.reducers;

import wallet.state.WalletInfoState;
import wallet.state.WalletInfoStateReducer;
import n3.rx.flow.a;
import n3.rx.flow.i;

public final class WalletAccountReducer extends i<WalletInfoState, WalletInfoStateReducer> {

    public WalletAccountReducer(WalletInfoState state, WalletInfoStateReducer key) {
        super(state, key);
    }

    @Override
    public synchronized void a(a message) {
        WalletInfoState result = null;
        Class<?> clazz = message.getClass();
        if (WalletInfoStateReducer.DeleteCacheAction.class.isAssignableFrom(clazz)) {
            // The state itself is passed on unchanged; only the stored account-list cache entry is
            // removed.
            result = b_3;
            c.cache.remove("_wallet_new_account_list_1");
        }
        if(WalletInfoStateReducer.LoadCacheAction.class.isAssignableFrom(clazz)) {
            result = c.loadCache(b_3);
        }
        if (WalletInfoStateReducer.ClearCacheAction.class.isAssignableFrom(clazz)) {
            result = new WalletInfoState();
        }
        if (WalletInfoStateReducer.UpdaterAction.class.isAssignableFrom(clazz)) {
            result = c.update(b_3, (WalletInfoStateReducer.UpdaterAction) message);
        }
        if (result != null) {
            a(result);
        }
    }
}
