package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import o3.a.i0.g;

/**
 * Keeps a strong reference to the activity for as long as this consumer is held.
 */
public final class DownloadEpisodesConsumer implements g {
    private final FeaturedEpisodeListActivity activity;

    public DownloadEpisodesConsumer(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // Each DownloadEpisodes value received is passed straight to the activity.
        this.activity.onDownloadsChanged((DownloadEpisodes) obj);
    }
}
