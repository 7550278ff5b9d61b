/*
 * Takes the first episode of a bundle and passes it on only if it has an eid and, when maxAgeHours
 * is positive, was released no more than that many hours ago; otherwise host.emptyEpisode is
 * returned.
 */
package app.data.helpers;

import android.text.TextUtils;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;

import java.util.Date;

public final class RecentEpisodeSelector<T, R> implements o3.a.i0.i<T, R> {

    public final EpisodeStore host;

    public final long maxAgeHours;

    public RecentEpisodeSelector(EpisodeStore host, long maxAgeHours) {
        this.host = host;
        this.maxAgeHours = maxAgeHours;
    }

    @Override
    public Object apply(Object obj) {
        EpisodeBundle episodeBundle = (EpisodeBundle) obj;
        // Requires a non-empty episode list, since get(0) on an empty one throws.
        Episode episode = (Episode) episodeBundle.getEpisodeList().get(0);

        if (episode == null || TextUtils.isEmpty(episode.getEid())) {
            return host.emptyEpisode;
        }

        long timeDiff = -1;
        if (maxAgeHours > 0 && episode.getReleaseDate() != null) {
            long timeNow = System.currentTimeMillis();
            Date releaseDate = episode.getReleaseDate();
            timeDiff = timeNow - releaseDate.getTime();
        }

        // timeDiff stays -1 with no age limit or no release date, and a future release gives a
        // negative value, so all three pass; e.g. maxAgeHours 24 allows 86400000 ms, so a release
        // 30 h ago (108000000 ms) yields the empty episode.
        if (timeDiff < 0 || timeDiff <= maxAgeHours * 60 * 60 * 1000) {
            return episode;
        } else {
            return host.emptyEpisode;
        }
    }
}
