/*
 * Reducer for the new wallet state. RefreshAction emits LoadCacheAction, then on the io scheduler
 * fetches the account's wallet address followed by the balances, pairs them, and turns the pair
 * into an UpdaterAction; a failure becomes an error UpdaterAction. loadCache fills a state that is
 * neither cached nor populated from a successful cache entry. update keeps existing data on error
 * and caches only results with code 0 and non-null info.
 */
package wallet.state;

import android.util.Pair;

import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletAdress;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletBalances;
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletInfo;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public final class WalletInfoStateReducer {
    public final ContentCache cache;
    /**
     * Differs from the key used by OldWalletInfoStateReducer, so the two cache entries stay
     * separate.
     */
    private final java.lang.String key = "_wallet_new_account_list_1";
    
    public WalletInfoStateReducer(ContentCache mCache) {
        super();
        cache = mCache;
    }
    
    public final WalletInfoState loadCache(WalletInfoState state) {
        if (!state.cached && state.state == null) {
            WalletInfoState cachedState = cache.get(key, WalletInfoState.class);
            if (cachedState != null) {
                // Reads the value without a null check. Entries written by update always carry a
                // non-null result, so entries from that path meet this.
                WalletInfoState.WalletResult value = cachedState.state;
                // Only a successful cached result replaces the state
                if (value.code == 0 && value.info != null) {
                    return cachedState;
                }
            }
        }
        return state;
    }
    
    public final WalletInfoState update(WalletInfoState state, WalletInfoStateReducer.UpdaterAction action) {
        WalletInfoState newState = action.state;
        // An error keeps the current state if it is cached or already holds a value
        if (newState.error) {
            if (state.cached) {
                state.setError(true);
                return state;
            }
            if (state.state != null) {
                return state;
            }
        }
        WalletInfoState.WalletResult result = newState.state;
        // A failed response (nonzero code or null info) still becomes the returned state but is
        // not cached, so loadCache never restores it. For example, WalletResult(3, null) replaces
        // an empty state while the cache stays as it was.
        if (result != null && result.code == 0 && result.info != null) {
            cache.put(key, newState);
        }
        return newState;
    }
    
    /**
     * Marker action with no data, emitted ahead of the network results.
     */
    public static final class LoadCacheAction implements n3.rx.flow.Action {
        
        public LoadCacheAction() {
            super();
        }
    }
    
    public static final class RefreshAction implements n3.rx.flow.operators.AsyncAction {
        public final fm.welvilin.audio.radio.podcast.data.DataManager dataManager;
        
        public RefreshAction(fm.welvilin.audio.radio.podcast.data.DataManager mDataManager) {
            super();
            dataManager = mDataManager;
        }
        
        // Emits the cache load first, then the wallet address and balances fetched from the server
        @java.lang.Override()
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            DataManager dataManager = this.dataManager;
            // The address is requested with the current account's uid. flatMap then fetches
            // balances for each address, with unbounded concurrency and without delaying errors.
            // The chain subscribes on the io scheduler, CombineResultFunction maps each pair to an
            // UpdaterAction, and any error ends the stream with one fallback action.
            Observable observable = dataManager.walletApi.getBoxWalletAddress(dataManager.accountManager.getAccount().getUid()).flatMap(new Function() {
                @Override
                public Object apply(Object o) {
                    Result address = (Result) o;
                    // Balances are requested only after the address arrives, so each balances
                    // Result is paired with the address it followed.
                    return RefreshAction.this.dataManager.walletApi.getBoxWalletBalances().map(new ResultPairFunction<>(address));
                }
            }, false, Integer.MAX_VALUE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(CombineResultFunction.INSTANCE).onErrorReturn(ErrorFallbackFunction.INSTANCE);
            // concatWith subscribes to the network chain only after the single LoadCacheAction
            // completes, so that action always comes before any UpdaterAction.
            return Observable.just(new LoadCacheAction()).concatWith(observable);
        }
        
        static final class CombineResultFunction<T, R> implements io.reactivex.functions.Function {
            static final CombineResultFunction INSTANCE = new CombineResultFunction<>();
            
            CombineResultFunction() {
                super();
            }
            
            @java.lang.Override()
            public java.lang.Object apply(java.lang.Object p1) {
                Pair pair = (Pair) p1;
                ((Result) pair.first).toString();
                ((Result) pair.second).toString();
                // Both Results were dereferenced just above, so a null Result throws there, and
                // the error is turned into an error UpdaterAction downstream.
                Object addressData = ((Result) pair.first).data;
                Result second;
                WalletInfoState.WalletResult walletResult;
                // WalletInfo is built only when both address data and balances data exist, and it
                // uses the balances code. Otherwise the result has the balances code with null
                // info. For example, missing address data with balances code 0 gives
                // WalletResult(0, null), which update returns but does not cache.
                if (addressData != null && (second = (Result) pair.second).data != null) {
                    int code = second.code;
                    WalletAdress adress = (WalletAdress) addressData;
                    WalletBalances balances = (WalletBalances) ((Result) pair.second).data;
                    WalletInfo info = new WalletInfo(code, adress, balances);
                    walletResult = new WalletInfoState.WalletResult(code, info);
                } else {
                    int code = ((Result) pair.second).code;
                    walletResult = new WalletInfoState.WalletResult(code, null);
                }
                return new UpdaterAction(walletResult);
            }
        }
        
        static final class ErrorFallbackFunction<T, R> implements io.reactivex.functions.Function {
            static final ErrorFallbackFunction INSTANCE = new ErrorFallbackFunction<>();
            
            ErrorFallbackFunction() {
                super();
            }
            
            @java.lang.Override()
            public java.lang.Object apply(java.lang.Object p1) {
                Throwable error = (Throwable) p1;
                // The stack trace is printed, and the error is replaced by an error UpdaterAction,
                // which update handles by keeping any existing cached or populated state.
                error.printStackTrace();
                return new UpdaterAction();
            }
        }
    }
    
    public static final class DeleteCacheAction implements n3.rx.flow.Action {
        
        public DeleteCacheAction() {
            super();
        }
    }
    
    public static final class ClearCacheAction implements n3.rx.flow.Action {
        
        public ClearCacheAction() {
            super();
        }
    }
    
    public static final class UpdaterAction implements n3.rx.flow.Action {
        public final WalletInfoState state;
        
        public UpdaterAction() {
            super();
            // Error form, produced by ErrorFallbackFunction.
            state = new WalletInfoState(true);
        }
        
        public UpdaterAction(WalletInfoState.WalletResult result) {
            super();
            // Builds a non-error state even when the result code is nonzero; update decides by
            // code whether to cache it.
            state = new WalletInfoState(result);
        }
    }
}
