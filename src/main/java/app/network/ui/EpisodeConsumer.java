package app.network.ui;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import io.reactivex.functions.Consumer;

public final class EpisodeConsumer implements Consumer {
    private final NetworkDetailActivity activity;

    public EpisodeConsumer(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        this.activity.onEpisodeLoaded((Episode) obj);
    }
}
