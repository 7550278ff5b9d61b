package k.a.a.a.a.b.a.player;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import app.core.audio.radio.podcast.data.local.episode.model.EpisodeStatusInfo;
import app.cache.ContentCache;

@n3.rx.flow.annotations.Monitored
public final class PlayingEpisodeReducer {
    public final ContentCache mCache;

    /**
     * The cache is only stored; this class neither reads nor writes it.
     */
    public PlayingEpisodeReducer(ContentCache mCache) {
        this.mCache = mCache;
    }

    /**
     * Carries the episode to become the current one; nothing here checks it for null.
     */
    public static final class UpdateCurrentPlayingEpisodeAction implements n3.rx.flow.Action {
        public final Episode episode;

        public UpdateCurrentPlayingEpisodeAction(Episode episode) {
            this.episode = episode;
        }
    }

    /**
     * Carries one episode's status change; fields stay mutable and the timestamp is kept as
     * passed.
     */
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
