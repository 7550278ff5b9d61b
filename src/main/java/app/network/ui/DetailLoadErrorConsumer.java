/*
 * Singleton RxJava consumer, reachable only through INSTANCE because its constructor is private,
 * that sends each Throwable to the static NetworkDetailActivity.logThrowableMessage.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import io.reactivex.functions.Consumer;

public final class DetailLoadErrorConsumer implements Consumer {
    public static final DetailLoadErrorConsumer INSTANCE = new DetailLoadErrorConsumer();

    private DetailLoadErrorConsumer() {
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        NetworkDetailActivity.logThrowableMessage((Throwable) obj);
    }
}
