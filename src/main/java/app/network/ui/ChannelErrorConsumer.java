package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelActivity;
import io.reactivex.functions.Consumer;

public final class ChannelErrorConsumer implements Consumer {
    private final NetworkChannelActivity activity;

    public ChannelErrorConsumer(NetworkChannelActivity networkChannelActivity) {
        this.activity = networkChannelActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        this.activity.onLoadError((Throwable) obj);
    }
}
