/*
 * RxJava Consumer that casts each emitted item to DownloadEpisodes and passes it to the captured
 * fragment's onDownloadsLoaded. An item of any other type fails the cast with ClassCastException.
 */
package app.ui.click;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment;
import io.reactivex.functions.Consumer;

public final class FeaturedDownloadConsumer implements Consumer {

    private final FeaturedFragment fragment;

    public FeaturedDownloadConsumer(FeaturedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object o) throws Exception {
        fragment.onDownloadsLoaded((DownloadEpisodes) o);
    }
}
