/*
 * Defines the actions of a flow-style reducer for a single episode. UpdateAction carries an
 * EpisodeResult built from either a loaded Episode or an error, and ResetAction carries no data.
 * The async actions return action streams when called with a Dispatcher.
 * ReloadWithInitializationAsyncAction emits a ResetAction and then
 * LoadWithInitializationAsyncAction. That action emits an UpdateAction for the supplied episode if
 * it is valid, then a LoadAsyncAction for its id. LoadAsyncAction loads the episode through
 * EpisodeHelper and turns both success and failure into an UpdateAction. The helper and the
 * withStatus flag pass unchanged down this chain.
 */
package app.radio.episode.load;

import app.data.helpers.EpisodeTransformer;
import app.data.helpers.EpisodeUtils;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.operators.AsyncAction;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Single;

@n3.rx.flow.annotations.Monitored
public final class EpisodeReducer {

    public static final class UpdateAction implements Action {

        /**
         * Holds either the episode or the error, depending on which constructor built the action.
         */
        public final EpisodeResult state;

        public UpdateAction(Episode data) {
            Intrinsics.checkParameterIsNotNull(data, "data");
            this.state = new EpisodeResult(data);
        }

        public UpdateAction(Throwable error) {
            Intrinsics.checkParameterIsNotNull(error, "error");
            this.state = new EpisodeResult(error);
        }
    }

    public static final class ResetAction implements Action {

        public ResetAction() {
        }

        // Default-argument constructor; the arguments have no effect.
        public ResetAction(boolean flag, int defaults) {
            int mask = defaults & 1;
        }
    }

    public static final class LoadAsyncAction implements AsyncAction {

        public final EpisodeHelper helper;
        public final String eid;
        public final boolean withStatus;

        public LoadAsyncAction(EpisodeHelper helper, String eid, boolean withStatus) {
            Intrinsics.checkParameterIsNotNull(helper, "helper");
            Intrinsics.checkParameterIsNotNull(eid, "eid");
            this.helper = helper;
            this.eid = eid;
            this.withStatus = withStatus;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            Single loader;
            Intrinsics.checkParameterIsNotNull(dispatcher, "dispatcher");
            // With status requested, the loaded episode goes through EpisodeTransformer via
            // flatMap. Without it, the raw load result is used.
            if (this.withStatus) {
                EpisodeHelper episodeHelper = this.helper;
                loader = episodeHelper.loadEpisodeMaybe(this.eid).flatMap(new EpisodeTransformer(episodeHelper));
            } else {
                loader = this.helper.loadEpisodeMaybe(this.eid);
            }
            // A failure while loading or transforming becomes an UpdateAction holding the
            // Throwable. Subscribers therefore get one UpdateAction either way instead of an
            // onError.
            Observable observable = loader.map(EpisodeToUpdateAction.INSTANCE).onErrorReturn(ErrorToUpdateAction.INSTANCE).toObservable();
            Intrinsics.checkExpressionValueIsNotNull(observable, "loader.map<Action> { Upd\u2026          .toObservable()");
            return observable;
        }
    }

    public static final class ReloadWithInitializationAsyncAction implements AsyncAction {

        public final EpisodeHelper helper;
        public final Episode episode;
        public final boolean withStatus;

        public ReloadWithInitializationAsyncAction(EpisodeHelper helper, Episode episode, boolean withStatus) {
            Intrinsics.checkParameterIsNotNull(helper, "helper");
            Intrinsics.checkParameterIsNotNull(episode, "episode");
            this.helper = helper;
            this.episode = episode;
            this.withStatus = withStatus;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            Intrinsics.checkParameterIsNotNull(dispatcher, "dispatcher");
            // Observable.just keeps its order, so the reset is emitted before the action that
            // starts the load.
            Observable observable = Observable.just(new ResetAction(false, 1), new LoadWithInitializationAsyncAction(this.helper, this.episode, this.withStatus));
            Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.just(ResetAct\u2026er, episode, withStatus))");
            return observable;
        }
    }

    public static final class LoadWithInitializationAsyncAction implements AsyncAction {

        public final EpisodeHelper helper;
        public final Episode episode;
        public final boolean withStatus;

        // Emits the given episode first when it already holds usable data.
        final class InitialUpdateSource implements ObservableOnSubscribe<Action> {
            InitialUpdateSource() {
            }

            @Override
            public final void subscribe(ObservableEmitter<Action> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");
                // An invalid episode emits nothing here and leaves the work to the later load.
                // onComplete runs in both cases, which lets concatWith move on.
                if (EpisodeUtils.isValidEpisode(LoadWithInitializationAsyncAction.this.episode)) {
                    emitter.onNext(new UpdateAction(LoadWithInitializationAsyncAction.this.episode));
                }
                emitter.onComplete();
            }
        }

        public LoadWithInitializationAsyncAction(EpisodeHelper helper, Episode episode, boolean withStatus) {
            Intrinsics.checkParameterIsNotNull(helper, "helper");
            Intrinsics.checkParameterIsNotNull(episode, "episode");
            this.helper = helper;
            this.episode = episode;
            this.withStatus = withStatus;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            Intrinsics.checkParameterIsNotNull(dispatcher, "dispatcher");
            Observable initial = Observable.create(new InitialUpdateSource());
            // The id must not be null. The check below throws otherwise, and LoadAsyncAction also
            // rejects a null eid.
            String eid = this.episode.getEid();
            Intrinsics.checkExpressionValueIsNotNull(eid, "episode.eid");
            // concatWith subscribes to the LoadAsyncAction only after the initial source
            // completes. The already-known episode is therefore emitted before the fresh load
            // begins.
            Observable observable = initial.concatWith(Observable.just(new LoadAsyncAction(this.helper, eid, this.withStatus)));
            Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.create<Action\u2026ithStatus))\n            )");
            return observable;
        }
    }
}
