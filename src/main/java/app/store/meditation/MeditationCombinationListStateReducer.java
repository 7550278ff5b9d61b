package app.store.meditation;

import app.cache.ContentCache;
import app.data.ResultToFlagMapper;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination;
import fm.welvilin.audio.radio.podcast.data.store.meditation.MeditationCombinationListState;

import java.util.List;

import o3.a.s;

import p3.u.b.p;

@n3.rx.flow.annotations.Monitored
public final class MeditationCombinationListStateReducer {

    public static final class ResetAction implements n3.rx.flow.Action { }

    public static final class LoadCacheAction implements n3.rx.flow.Action { }

    public static final class UpdateAction implements n3.rx.flow.Action {

        public final MeditationCombinationListState state;

        /**
         * The Throwable is kept in the state, so a failed request still yields an UpdateAction.
         */
        public UpdateAction(Throwable error) {
            p.d(error, "error");
            this.state = new MeditationCombinationListState(error);
        }

        public UpdateAction(List<MeditationCombination> list) {
            p.d(list, "list");
            this.state = new MeditationCombinationListState(list, false);
        }
    }

    public static final class FetchAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final DataManager dataManager;

        public FetchAsyncAction(DataManager dataManager) {
            p.d(dataManager, "dataManager");
            this.dataManager = dataManager;
        }

        @Override
        public s<n3.rx.flow.Action> a(n3.rx.flow.Dispatcher dispatcher) {
            p.d(dispatcher, "dispatcher");
            // ResetAction goes first, so earlier list state is cleared before the cached or
            // fetched data arrives.
            s resetObservable = s.d(new ResetAction());
            s updaterObservable = resetObservable.b(o3.a.o0.a.c);

            s cacheObservable = s.d(new LoadCacheAction());
            updaterObservable = updaterObservable.a(cacheObservable);

            s callFromAPI = this.dataManager.api.getMeditationCombinationList()
                    .f(ResultToFlagMapper.INSTANCE)
                    .b(o3.a.o0.a.c)
                    .f(CombinationSuccessMapper.INSTANCE)
                    .g(CombinationErrorMapper.INSTANCE);

            s<n3.rx.flow.Action> retObservable = updaterObservable.a(callFromAPI);
            p.a(retObservable, "Observable.just<Action>(\u2026) }\n                    )");
            return retObservable;
        }
    }

    public final ContentCache mCache;

    public MeditationCombinationListStateReducer(ContentCache mCache) {
        p.d(mCache, "mCache");
        this.mCache = mCache;
    }
}
