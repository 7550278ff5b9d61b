/*
 * Groups an async action that loads the status info for a list of episodes with the action that
 * carries the result. The operator's call defers loadEpisodes through EpisodesOperatorCall and
 * runs it on the io scheduler. It emits one SyncedEpisodeEvent whose map goes from episode id to
 * status.
 */
package k.a.a.a.a.b.a.a3.episodemap;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import app.sync.state.PlaybackState2;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class SyncedEpisodeAction {

    public static class EpisodesOperator implements n3.rx.flow.operators.AsyncAction {
        public EpisodeHelper episodeHelper;
        public List<Episode> episodes;

        public EpisodesOperator(EpisodeHelper episodeHelper, @NonNull List<Episode> list) {
            this.episodeHelper = episodeHelper;
            this.episodes = list;
        }

        // Builds a map of episode id to status info, blocking until it is ready.
        public n3.rx.flow.Action loadEpisodes() throws Exception {
            // The blocking wait runs on the io thread chosen in call. If two episodes share an
            // eid, toMap keeps the later value.
            Map statuses = (Map) this.episodeHelper.observeEpisodes(this.episodes).toMap(EidMapper.INSTANCE, StatusInfoMapper.INSTANCE).blockingGet();
            return new SyncedEpisodeEvent(statuses);
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
            // fromCallable runs nothing until subscription, and then it runs the load on the io
            // scheduler.
            return Observable.fromCallable(new EpisodesOperatorCall(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
        }
    }

    public static class SyncedEpisodeEvent implements n3.rx.flow.Action {
        /**
         * Keyed by eid, as built in loadEpisodes.
         */
        public final Map<String, PlaybackState2> statuses;

        public SyncedEpisodeEvent(Map<String, PlaybackState2> statuses) {
            this.statuses = statuses;
        }
    }
}
