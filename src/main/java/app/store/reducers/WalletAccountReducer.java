/*
 * Holds wallet info state under the instance lock and handles four cache and update events.
 * Deleting the cache removes one entry from key.cache but republishes the current state. Loading
 * runs key.loadCache on the current value, clearing resets to an empty state, and updates are
 * computed by key.update.
 */
package app.store.reducers;

import wallet.state.WalletInfoState;
import wallet.state.WalletInfoStateReducer;
import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class WalletAccountReducer extends Subject<WalletInfoState, WalletInfoStateReducer> {

    public WalletAccountReducer(WalletInfoState state, WalletInfoStateReducer key) {
        super(state, key);
    }

    @Override
    public synchronized void handle(Event message) {
        WalletInfoState result = null;
        Class<?> clazz = message.getClass();
        if (WalletInfoStateReducer.DeleteCacheAction.class.isAssignableFrom(clazz)) {
            result = value;
            // Only this one cache entry is removed; the state held here is unchanged.
            key.cache.remove("_wallet_new_account_list_1");
        }
        if(WalletInfoStateReducer.LoadCacheAction.class.isAssignableFrom(clazz)) {
            result = key.loadCache(value);
        }
        // ClearCacheAction resets the state but does not touch key.cache, unlike
        // DeleteCacheAction.
        if (WalletInfoStateReducer.ClearCacheAction.class.isAssignableFrom(clazz)) {
            result = new WalletInfoState();
        }
        if (WalletInfoStateReducer.UpdaterAction.class.isAssignableFrom(clazz)) {
            result = key.update(value, (WalletInfoStateReducer.UpdaterAction) message);
        }
        if (result != null) {
            setValue(result);
        }
    }
}
