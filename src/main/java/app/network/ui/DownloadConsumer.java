/*
 * RxJava consumer that casts each emitted value to DownloadEpisodes and passes it to
 * NetworkDetailActivity.onEpisodesDownloaded; a value of another type throws ClassCastException
 * before the activity is called.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import io.reactivex.functions.Consumer;

public final class DownloadConsumer implements Consumer {
    private final NetworkDetailActivity activity;

    public DownloadConsumer(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        this.activity.onEpisodesDownloaded((DownloadEpisodes) obj);
    }
}
