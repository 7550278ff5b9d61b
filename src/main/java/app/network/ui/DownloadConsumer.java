package app.network.ui;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import o3.a.i0.g;

public final class DownloadConsumer implements g {
    private final NetworkDetailActivity activity;

    public DownloadConsumer(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        this.activity.onEpisodesDownloaded((DownloadEpisodes) obj);
    }
}
