/*
 * RxJava consumer that casts each emission to DownloadEpisodes and delivers it to
 * showDownloadedEpisodes on its PodcastFavFragment. The consumer keeps that fragment referenced
 * for as long as the consumer itself is referenced.
 */
package app.personal.favorite;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.personal.favorite.PodcastFavFragment;

public final class FavoriteDownloadsConsumer implements io.reactivex.functions.Consumer {
    private final PodcastFavFragment fragment;

    public FavoriteDownloadsConsumer(final PodcastFavFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object downloadEpisodes) throws Exception {
        this.fragment.showDownloadedEpisodes((DownloadEpisodes) downloadEpisodes);
    }
}
