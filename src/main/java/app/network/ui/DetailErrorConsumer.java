/*
 * Stateless error handler, shared through INSTANCE behind a private constructor, that sends each
 * Throwable it gets to the static NetworkDetailActivity.ignoreThrowable.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import o3.a.i0.g;

public final class DetailErrorConsumer implements g {
    public static final DetailErrorConsumer INSTANCE = new DetailErrorConsumer();

    private DetailErrorConsumer() {
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        NetworkDetailActivity.ignoreThrowable((Throwable) obj);
    }
}
