/*
 * RxJava consumer bound to a FeaturedEpisodeListActivity that forwards each emitted
 * DownloadEpisodes value to onDownloadsChanged. An item of another type fails the cast and becomes
 * a stream error.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

import io.reactivex.functions.Consumer;

public final class DownloadEpisodesConsumer implements Consumer {
    private final FeaturedEpisodeListActivity activity;

    public DownloadEpisodesConsumer(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.activity.onDownloadsChanged((DownloadEpisodes) obj);
    }
}
