/*
 * Reduces the live tag list into store state and fetches it. FetchTagsAction.call first emits a
 * LoadCacheAction, then requests the tags and turns the list, or any failure, into an
 * UpdateTagAction. Both update methods follow the same rule. An error action keeps a state that is
 * cached or already holds tags. Any result with a non-null list is written to the shared cache
 * under "live_tags" before it becomes the new state.
 */
package app.live.state;

import app.cache.ContentCache;
import app.live.data.ListDataMapperAlt;
import fm.welvilin.live.data.LiveDataManager;
import java.util.List;
import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public final class LiveTagsStateReducer {
    public final ContentCache stateCache;

    public LiveTagsStateReducer(ContentCache mCache) {
        this.stateCache = mCache;
        this.cache = mCache;
    }

    /**
     * On error, a cached state gets its error flag set and is returned as the same object, and a
     * state that already holds tags is returned unchanged; only an error on an empty, uncached
     * state is replaced by the action's state. Example: tags were loaded from the cache and the
     * fetch then fails, so the list stays and only the error flag turns on.
     */
    public final LiveTagsState update(LiveTagsState state, UpdateTagAction action) {
        if (action.state.error) {
            if (state.cached) {
                state.setError(true);
                return state;
            } else {
                if (state.state != null) {
                    return state;
                }
            }
        }
        if (action.state.state != null) {
            // Only results carrying a list are cached, so a result without tags leaves the stored
            // entry as it was.
            stateCache.put("live_tags", action.state);
        }
        return action.state;
    }

    public static final class UpdateTagAction implements n3.rx.flow.Action {
        public final LiveTagsState state;

        /**
         * Built by TagsErrorHandler when the fetch fails; update tells this case apart by reading
         * action.state.error.
         */
        public UpdateTagAction() {
            this.state =  new LiveTagsState(true);
        }

        public UpdateTagAction(List<String> value) {
            this.state = new LiveTagsState(value);
        }

    }

    public static final class LoadCacheAction implements n3.rx.flow.Action {
    }

    public static final class FetchTagsAction implements n3.rx.flow.operators.AsyncAction {
        public final LiveDataManager liveDataManager;

        public FetchTagsAction(LiveDataManager mLiveDataManager, ContentCache stateCache) {
            this.liveDataManager = mLiveDataManager;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // MapTagsResult sits before onErrorReturn, so a failure in the request or in either
            // map ends the stream with one no-argument UpdateTagAction instead of an error.
            Observable observable = liveDataManager.liveApi.getLiveTags()
                    .map(ListDataMapperAlt.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(MapTagsResult.INSTANCE)
                    .onErrorReturn(TagsErrorHandler.INSTANCE);
            // Emit LoadCacheAction first, then the fetched tags
            return Observable.just((n3.rx.flow.Action) (new LoadCacheAction())).concatWith(observable);
        }

        public static final class MapTagsResult<T, R> implements io.reactivex.functions.Function<T, R> {
            public static final MapTagsResult INSTANCE = new MapTagsResult();

            @Override
            public final Object apply(Object o) {
                List result = (List) o;
                return new UpdateTagAction(result);
            }
        }

        public static final class TagsErrorHandler<T, R> implements io.reactivex.functions.Function {
            public static final TagsErrorHandler INSTANCE = new TagsErrorHandler();

            @Override
            public final Object apply(Object o) {
                Throwable it = (Throwable) o;
                it.printStackTrace();
                return (new UpdateTagAction());
            }
        }
    }

    /** The same cache as stateCache: the store's Subject reads the cached state through it. */
    public final ContentCache cache;

    /**
     * The store holds the tags as a LanguagesState: the same rules as update above, the action's
     * list or error flag carried over into a LanguagesState.
     */
    public final LanguagesState update(LanguagesState state, UpdateTagAction action) {
        if (action.state.error) {
            if (state.cached) {
                state.setError(true);
                return state;
            } else if (state.state != null) {
                return state;
            }
        }
        LanguagesState newState = action.state.state != null
                ? new LanguagesState(action.state.state) : new LanguagesState(action.state.error);
        if (newState.state != null) {
            cache.put("live_tags", newState);
        }
        return newState;
    }
}
