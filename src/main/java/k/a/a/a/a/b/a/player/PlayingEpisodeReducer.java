/*
 * Holds a content cache and defines two actions. One carries the episode that is now playing; the
 * other reports a changed status for an episode id, along with a timestamp. Nothing shown here
 * reads the cache or handles either action.
 */
package k.a.a.a.a.b.a.player;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import fm.welvilin.audio.radio.podcast.data.model.EpisodeStatusInfo;
import app.cache.ContentCache;

@n3.rx.flow.annotations.Monitored
public final class PlayingEpisodeReducer {
    public final ContentCache mCache;

    /**
     * The cache the store's EpisodeReducer writes a playing episode back to once its duration is known.
     */
    public PlayingEpisodeReducer(ContentCache mCache) {
        this.mCache = mCache;
    }

    public static final class UpdateCurrentPlayingEpisodeAction implements n3.rx.flow.Action {
        /**
         * Final, unlike the public mutable fields of OnEpisodeInfoChangedAction.
         */
        public final Episode episode;

        public UpdateCurrentPlayingEpisodeAction(Episode episode) {
            this.episode = episode;
        }
    }

    public static final class OnEpisodeInfoChangedAction implements n3.rx.flow.Action {
        public String eid;
        public EpisodeStatusInfo statusInfo;
        public long timestamp;

        public OnEpisodeInfoChangedAction(String eid, EpisodeStatusInfo statusInfo, long timestamp) {
            this.eid = eid;
            this.statusInfo = statusInfo;
            this.timestamp = timestamp;
        }
    }
}
