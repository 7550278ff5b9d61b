/*
 * Reduces loads of the old wallet account list. update takes the state carried by the action,
 * keeps the current state on error when it is cached or already has a value, and otherwise returns
 * the new state, first writing it to the cache under a fixed key if it holds a value.
 */
package wallet.state;

import app.cache.ContentCache;

@n3.rx.flow.annotations.Monitored
public class OldWalletInfoStateReducer {
    public final ContentCache cache;
    private final java.lang.String key = "_wallet_account_list";
    
    public OldWalletInfoStateReducer(ContentCache mCache) {
        super();
        cache = mCache;
    }
    
    public final OldWalletInfoState update(OldWalletInfoState state, OldWalletInfoStateReducer.LoadCacheAction action) {
        OldWalletInfoState newState = action.state;
        // An error keeps the current state if it is cached or already holds a value
        if (newState.error) {
            if (state.cached) {
                // The existing object is flagged as errored and returned in place of the new one,
                // so its cached data stays in use.
                state.setError(true);
                return state;
            }
            if (state.state != null) {
                return state;
            }
        }
        if (newState.state != null) {
            cache.put(key, newState);
        }
        return newState;
    }
    
    public static final class LoadCacheAction implements n3.rx.flow.Action {
        /**
         * Always an error state, so update with this action leaves a cached or populated state
         * unchanged.
         */
        public final OldWalletInfoState state = new OldWalletInfoState(true);
        
        public LoadCacheAction() {
            super();
        }
    }
    
    public static final class RefreshAction implements n3.rx.flow.Action {
        
        public RefreshAction() {
            super();
        }
    }
}
