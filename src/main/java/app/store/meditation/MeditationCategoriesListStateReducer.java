/*
 * Loads the meditation category list. LoadDataAction's call first emits an _UpdaterAction, then
 * one _LoadCacheAction built from the API result. The request runs on the IO scheduler, and its
 * result is mapped by ResultSearchMapper and then CategoriesSuccessMapper; errors become a
 * loading-state _LoadCacheAction through CategoriesErrorMapper. The reducer itself only keeps the
 * ContentCache it is given.
 */
package app.store.meditation;

import app.cache.ContentCache;
import app.data.ResultSearchMapper;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.MeditationCategory;

import java.util.List;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

@n3.rx.flow.annotations.Monitored
public final class MeditationCategoriesListStateReducer {

    public static final class _LoadCacheAction implements n3.rx.flow.Action {

        public final MeditationCategoriesListState state;

        /**
         * Used on the error path; the state is a loading state with no list.
         */
        public _LoadCacheAction() {
            this.state = new MeditationCategoriesListState(true);
        }

        public _LoadCacheAction(List<MeditationCategory> result) {
            Intrinsics.checkParameterIsNotNull(result, "result");
            this.state = new MeditationCategoriesListState(result);
        }
    }

    /**
     * Carries no data; it marks the start of a load and arrives ahead of the network result.
     */
    public static final class _UpdaterAction implements n3.rx.flow.Action { }

    public static final class LoadDataAction implements n3.rx.flow.operators.AsyncAction {

        public final DataManager dataManager;

        public LoadDataAction(DataManager dataManager) {
            Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
            this.dataManager = dataManager;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            Intrinsics.checkParameterIsNotNull(dispatcher, "dispatcher");
            Observable observable = this.dataManager.welvilinApi.getMeditationCategoryList()
                    .map(ResultSearchMapper.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(CategoriesSuccessMapper.INSTANCE)
                    .onErrorReturn(CategoriesErrorMapper.INSTANCE);

            Observable cacheObservable = Observable.just(new _UpdaterAction());
            // concatWith subscribes to the request only after the _UpdaterAction has been emitted,
            // so handlers see that action first.
            Observable<n3.rx.flow.Action> result = cacheObservable.concatWith(observable);
            Intrinsics.checkExpressionValueIsNotNull(result, "Observable\n             …  .concatWith(observable)");
            return result;
        }
    }

    public final ContentCache mCache;

    public MeditationCategoriesListStateReducer(ContentCache mCache) {
        Intrinsics.checkParameterIsNotNull(mCache, "mCache");
        this.mCache = mCache;
    }
}
