package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import io.reactivex.functions.Consumer;

public final class DetailUpdateErrorConsumer implements Consumer {
    public static final DetailUpdateErrorConsumer INSTANCE = new DetailUpdateErrorConsumer();

    private DetailUpdateErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        NetworkDetailActivity.logNetworkError((Throwable) obj);
    }
}
