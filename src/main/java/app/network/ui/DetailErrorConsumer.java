package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import io.reactivex.functions.Consumer;

public final class DetailErrorConsumer implements Consumer {
    /**
     * Stateless singleton; the private constructor keeps INSTANCE the only one.
     */
    public static final DetailErrorConsumer INSTANCE = new DetailErrorConsumer();

    private DetailErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        NetworkDetailActivity.ignoreThrowable((Throwable) obj);
    }
}
