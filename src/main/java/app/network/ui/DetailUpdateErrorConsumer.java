/*
 * Forwards every Throwable it receives to the static NetworkDetailActivity.logNetworkError; the
 * constructor is private, so the INSTANCE field is the one object callers share.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import o3.a.i0.g;

public final class DetailUpdateErrorConsumer implements g {
    public static final DetailUpdateErrorConsumer INSTANCE = new DetailUpdateErrorConsumer();

    private DetailUpdateErrorConsumer() {
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        NetworkDetailActivity.logNetworkError((Throwable) obj);
    }
}
