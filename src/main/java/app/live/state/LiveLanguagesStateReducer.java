/*
 * Loads the live languages list through a cache-then-network flow. FetchLanguagesAction emits a
 * LoadCacheAction first, then one UpdateLanguageAction built from the API result or from a
 * failure. The two update methods merge that action into either a LiveLanguagesState or a
 * TagListState. Both keep the current state on a failed fetch when it is cached or already holds a
 * list. Both share one ContentCache key, "live_languages", which they write only when the new
 * state carries a list.
 */
package app.live.state;

import app.cache.ContentCache;
import app.live.data.ListDataMapper;
import fm.welvilin.live.data.LiveDataManager;
import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Reducer for the live languages state.
 */
@n3.rx.flow.annotations.Monitored
public final class LiveLanguagesStateReducer {

    public final ContentCache mCache;

    /**
     * Both fields get the same ContentCache, so either update overload writes to the same store.
     */
    public LiveLanguagesStateReducer(ContentCache cache) {
        this.mCache = cache;
        this.cache = cache;
    }


    /**
     * load cache action.
     */
    public static final class LoadCacheAction implements Action {

    }

    /**
     * Fetches the live languages, starting with a LoadCacheAction.
     */
    public static final class FetchLanguagesAction implements AsyncAction {
        public final LiveDataManager liveDataManager;

        public FetchLanguagesAction(LiveDataManager mLiveDataManager, ContentCache stateCache) {
            this.liveDataManager = mLiveDataManager;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // ListDataMapper turns the response into a list, which becomes an
            // UpdateLanguageAction. Any error becomes the boolean-built action instead of ending
            // the stream, so subscribers always receive an update.
            Observable<Action> observable = liveDataManager.liveApi
                    .getLiveLanguages()
                    .map(ListDataMapper.INSTANCE)
                    .subscribeOn(Schedulers.io())
                    .map(LanguagesListMapper.instance)
                    .onErrorReturn(LanguagesErrorMapper.instance);

            // concatWith subscribes to the network stream only after the single LoadCacheAction
            // completes, so the cache load is always dispatched before the fetched list.
            return Observable.just((Action) new LoadCacheAction())
                    .concatWith(observable);
        }

        private static final class LanguagesListMapper implements Function<List<String>, Action> {
            public LanguagesListMapper() {
            }

            @Override
            public final UpdateLanguageAction apply(List<String> result) {
                return new UpdateLanguageAction(result);
            }

            static final LanguagesListMapper instance = new LanguagesListMapper();
        }

        private static final class LanguagesErrorMapper implements Function<Throwable, Action> {
            public LanguagesErrorMapper() {
            }

            @Override
            public final UpdateLanguageAction apply(Throwable it) {
                // The error is only printed; the action carries no detail of it.
                it.printStackTrace();
                return new UpdateLanguageAction();
            }

            static final LanguagesErrorMapper instance = new LanguagesErrorMapper();
        }
    }

    /**
     * Action to update the live languages state.
     */
    public static final class UpdateLanguageAction implements Action {
        public final LiveLanguagesState state;

        public UpdateLanguageAction() {
            this.state = new LiveLanguagesState(true);
        }

        public UpdateLanguageAction(List<String> value) {
            this.state = new LiveLanguagesState(value);
        }
    }

    /**
     * A failed result replaces the current state only when the current state is neither cached nor
     * holding a list. For example, with a cached current state, an error only sets its error flag.
     * With an uncached state that holds a list, the state is returned untouched.
     */
    public final LiveLanguagesState update(LiveLanguagesState state, UpdateLanguageAction action) {
        LiveLanguagesState newState = action.state;
        if (newState.error) {
            if (state.cached) {
                state.setError(true);
                return state;
            } else {
                if (state.state != null) {
                    return state;
                }
            }
        }
        LiveLanguagesState liveRoomsState = action.state;
        // Only a state with a list is cached, so an error state never overwrites a stored list
        // under "live_languages".
        if (liveRoomsState.state != null) {
            mCache.put("live_languages", liveRoomsState);
        }
        return action.state;
    }

    /** The same cache as mCache: the store's Subject reads the cached state through it. */
    public final ContentCache cache;

    /**
     * The store holds the languages as a TagListState: the same rules as update above, the action's
     * list or error flag carried over into a TagListState.
     */
    public final TagListState update(TagListState state, UpdateLanguageAction action) {
        // Same keep-on-error rule as the LiveLanguagesState overload, applied to the TagListState
        // the store holds.
        if (action.state.error) {
            if (state.cached) {
                state.setError(true);
                return state;
            } else if (state.state != null) {
                return state;
            }
        }
        // A list becomes a list-backed TagListState. Otherwise the action's error flag is copied
        // into a flag-only TagListState.
        TagListState newState = action.state.state != null
                ? new TagListState(action.state.state) : new TagListState(action.state.error);
        if (newState.state != null) {
            cache.put("live_languages", newState);
        }
        return newState;
    }
}
