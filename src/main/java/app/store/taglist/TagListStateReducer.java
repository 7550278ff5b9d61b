/*
 * Reduces tag list load results into TagListState and stores successful loads in a ContentCache
 * under a fixed key. RefreshAction fetches the list on the io scheduler and maps each Result
 * through TagListMapper into a LoadCacheAction. Any failure becomes an error LoadCacheAction.
 * loadCache then decides whether the incoming state replaces the current one.
 */
package app.store.taglist;

import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.tag.TagList;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public final class TagListStateReducer {
    private static final String key = "_tag_list_v2";
    public final ContentCache cache;

    public TagListStateReducer(ContentCache cache) {
        this.cache = cache;
    }

    public final TagListState loadCache(TagListState state, LoadCacheAction action) {
        TagListState newState = action.state;

        // A failed load keeps the current state if it already holds data.
        if (newState.error) {
            // A cached current state is kept, but it is mutated in place to carry the error flag.
            if (state.cached) {
                state.setError(true);
                return state;
            }
            // A loaded but uncached state is returned unchanged, without the error flag.
            if (state.state != null) {
                return state;
            }
        }

        // Only states that hold a list are written to the cache, so an error with no prior data is
        // returned uncached.
        if (newState.state != null) {
            cache.put(key, newState);
        }
        return newState;
    }

    public static final class LoadCacheAction implements Action {
        public final TagListState state;

        /**
         * This no-argument form is the error action used by onErrorReturnItem.
         */
        public LoadCacheAction() {
            this.state = new TagListState(true);
        }

        public LoadCacheAction(TagList value) {
            this.state = new TagListState(value);
        }
    }

    public static final class UpdaterAction implements Action { }

    public static final class RefreshAction implements AsyncAction {
        public final DataManager dataManager;

        public RefreshAction(DataManager dataManager) {
            this.dataManager = dataManager;
        }

        // Emits an UpdaterAction first, then the loaded tag list or an error state.
        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            Observable<LoadCacheAction> observable = dataManager.welvilinApi.getTagList()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(TagListMapper.instance)
                    .onErrorReturnItem(new LoadCacheAction());
            return Observable.just((Action)new UpdaterAction())
                    .concatWith(observable);
        }
    }
}
