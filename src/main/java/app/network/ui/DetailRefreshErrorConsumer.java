package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import io.reactivex.functions.Consumer;

public final class DetailRefreshErrorConsumer implements Consumer {
    public static final DetailRefreshErrorConsumer INSTANCE = new DetailRefreshErrorConsumer();

    private DetailRefreshErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        NetworkDetailActivity.logLoadError((Throwable) obj);
    }
}
