/*
 * Fetches the meditation combination list as an ordered stream of actions. FetchAsyncAction's call
 * emits a ResetAction, then a LoadCacheAction, then one UpdateAction carrying either the list or
 * the request error. The request result passes through ResultToFlagMapper and
 * CombinationSuccessMapper, and CombinationErrorMapper turns a request failure into an
 * UpdateAction rather than an error. The reducer only holds the ContentCache passed to it.
 */
package app.store.meditation;

import app.cache.ContentCache;
import app.data.ResultToFlagMapper;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination;
import fm.welvilin.audio.radio.podcast.data.store.meditation.MeditationCombinationListState;

import java.util.List;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

@n3.rx.flow.annotations.Monitored
public final class MeditationCombinationListStateReducer {

    public static final class ResetAction implements n3.rx.flow.Action { }

    public static final class LoadCacheAction implements n3.rx.flow.Action { }

    public static final class UpdateAction implements n3.rx.flow.Action {

        public final MeditationCombinationListState state;

        /**
         * Error form: the state is built from the throwable instead of from a list.
         */
        public UpdateAction(Throwable error) {
            Intrinsics.checkParameterIsNotNull(error, "error");
            this.state = new MeditationCombinationListState(error);
        }

        public UpdateAction(List<MeditationCombination> list) {
            Intrinsics.checkParameterIsNotNull(list, "list");
            this.state = new MeditationCombinationListState(list, false);
        }
    }

    public static final class FetchAsyncAction implements n3.rx.flow.operators.AsyncAction {

        public final DataManager dataManager;

        public FetchAsyncAction(DataManager dataManager) {
            Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
            this.dataManager = dataManager;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            Intrinsics.checkParameterIsNotNull(dispatcher, "dispatcher");
            Observable resetObservable = Observable.just(new ResetAction());
            // This subscribeOn applies to the reset emission; the request below sets its own IO
            // scheduler.
            Observable updaterObservable = resetObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io());

            Observable cacheObservable = Observable.just(new LoadCacheAction());
            updaterObservable = updaterObservable.concatWith(cacheObservable);

            Observable callFromAPI = this.dataManager.welvilinApi.getMeditationCombinationList()
                    .map(ResultToFlagMapper.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(CombinationSuccessMapper.INSTANCE)
                    .onErrorReturn(CombinationErrorMapper.INSTANCE);

            // concatWith keeps the order reset, cache load, update; the API is subscribed only
            // once the first two actions have been emitted.
            Observable<n3.rx.flow.Action> retObservable = updaterObservable.concatWith(callFromAPI);
            Intrinsics.checkExpressionValueIsNotNull(retObservable, "Observable.just<Action>(\u2026) }\n                    )");
            return retObservable;
        }
    }

    public final ContentCache mCache;

    public MeditationCombinationListStateReducer(ContentCache mCache) {
        Intrinsics.checkParameterIsNotNull(mCache, "mCache");
        this.mCache = mCache;
    }
}
