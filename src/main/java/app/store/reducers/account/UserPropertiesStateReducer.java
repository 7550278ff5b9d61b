package app.store.reducers.account;

import fm.welvilin.audio.radio.podcast.data.DataManager;

import app.cache.CacheEntryState;
import app.cache.ContentCache;
import app.core.ui.AppPreferences;
import app.store.account.UserPropertiesAction;

import io.reactivex.Observable;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.annotations.Monitored;
import n3.rx.flow.operators.AsyncAction;

/**
 * The user-properties slice's reducer: a load first falls back to the cached properties, then the
 * server's answer replaces them and is cached under "user_properties".
 */
@Monitored
public class UserPropertiesStateReducer {
    public final ContentCache cache;

    public UserPropertiesStateReducer(ContentCache cache) {
        this.cache = cache;
    }

    public static class UserPropertiesLoad implements Action {
    }

    public static class UserPropertiesResult implements Action {
        public final CacheEntryState result;

        public UserPropertiesResult(CacheEntryState result) {
            this.result = result;
        }
    }

    /**
     * Fetches the user's properties from the server; a failure is dispatched as an error result.
     */
    public static class LoadUserPropertiesAction implements AsyncAction {
        public final DataManager dataManager;
        public final AppPreferences preferences;

        public LoadUserPropertiesAction(DataManager dataManager, AppPreferences preferences) {
            this.dataManager = dataManager;
            this.preferences = preferences;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            Observable<Action> result = dataManager.welvilinApi.getUserProperties()
                    .map(DataManager::userPropertiesData)
                    .map(properties -> (Action) new UserPropertiesResult(new UserPropertiesAction(properties, false)))
                    .onErrorReturnItem(new UserPropertiesResult(new UserPropertiesAction(true)));
            return Observable.<Action>just(new UserPropertiesLoad()).concatWith(result);
        }
    }
}
