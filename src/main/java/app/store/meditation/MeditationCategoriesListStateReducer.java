package app.store.meditation;

import app.cache.ContentCache;
import app.data.ResultSearchMapper;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.MeditationCategory;

import java.util.List;

import o3.a.s;

import p3.u.b.p;

@n3.rx.flow.annotations.Monitored
public final class MeditationCategoriesListStateReducer {

    public static final class _LoadCacheAction implements n3.rx.flow.Action {

        public final MeditationCategoriesListState state;

        /**
         * With no result, as on a failed request, the state holds only isLoading set to true.
         */
        public _LoadCacheAction() {
            this.state = new MeditationCategoriesListState(true);
        }

        public _LoadCacheAction(List<MeditationCategory> result) {
            p.d(result, "result");
            this.state = new MeditationCategoriesListState(result);
        }
    }

    public static final class _UpdaterAction implements n3.rx.flow.Action { }

    public static final class LoadDataAction implements n3.rx.flow.operators.AsyncAction {

        public final DataManager dataManager;

        public LoadDataAction(DataManager dataManager) {
            p.d(dataManager, "dataManager");
            this.dataManager = dataManager;
        }

        @Override
        public s<n3.rx.flow.Action> a(n3.rx.flow.Dispatcher dispatcher) {
            p.d(dispatcher, "dispatcher");
            s observable = this.dataManager.api.getMeditationCategoryList()
                    .f(ResultSearchMapper.INSTANCE)
                    .b(o3.a.o0.a.c)
                    .f(CategoriesSuccessMapper.INSTANCE)
                    .g(CategoriesErrorMapper.INSTANCE);

            s cacheObservable = s.d(new _UpdaterAction());
            s<n3.rx.flow.Action> result = cacheObservable.a(observable);
            p.a(result, "Observable\n             …  .concatWith(observable)");
            return result;
        }
    }

    public final ContentCache mCache;

    public MeditationCategoriesListStateReducer(ContentCache mCache) {
        p.d(mCache, "mCache");
        this.mCache = mCache;
    }
}
