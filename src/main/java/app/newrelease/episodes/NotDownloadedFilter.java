/*
 * Predicate that keeps episodes still needing a download, judged against the download snapshot
 * given at construction.
 */
package app.newrelease.episodes;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

public final class NotDownloadedFilter implements io.reactivex.functions.Predicate<Episode> {
    public final DownloadEpisodes episodes;

    public NotDownloadedFilter(DownloadEpisodes episodes) {
        this.episodes = episodes;
    }
        @Override
        public boolean test(Episode episode)
        {
                // A paused download counts as unfinished, so an episode passes when it is paused
                // or not downloaded at all.
                boolean isPaused = episodes.isDownloadPaused(episode.getEid());
                return isPaused || episodes.isNotDownloaded(episode.getEid());
        }
}
