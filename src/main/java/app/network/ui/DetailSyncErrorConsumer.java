package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import io.reactivex.functions.Consumer;

public final class DetailSyncErrorConsumer implements Consumer {
    public static final DetailSyncErrorConsumer INSTANCE = new DetailSyncErrorConsumer();

    private DetailSyncErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        NetworkDetailActivity.reportObserveError((Throwable) obj);
    }
}
