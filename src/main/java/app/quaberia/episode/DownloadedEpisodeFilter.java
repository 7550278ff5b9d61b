/*
 * Predicate over single episodes that asks the static EpisodeMenuListener.isDownloadedEpisode,
 * passing along the DownloadEpisodes captured at construction; in a filter step a false answer
 * drops the episode.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment.EpisodeMenuListener;

import io.reactivex.functions.Predicate;

public final class DownloadedEpisodeFilter implements Predicate<Episode> {

    /**
     * Passed unchanged on every test call.
     */
    private final DownloadEpisodes downloads;

    public DownloadedEpisodeFilter(DownloadEpisodes downloads) {
        this.downloads = downloads;
    }

    @Override
    public final boolean test(Episode episode) throws Exception {
        return EpisodeMenuListener.isDownloadedEpisode(downloads, episode);
    }
}
