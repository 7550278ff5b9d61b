package app.network.ui;

import app.network.content.RecentEpisodeResult;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import o3.a.i0.g;

public final class DetailEventConsumer implements g {
    private final NetworkDetailActivity activity;

    public DetailEventConsumer(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) {
        this.activity.renderPageState((RecentEpisodeResult) obj);
    }
}
