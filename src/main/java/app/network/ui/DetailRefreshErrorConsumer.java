/*
 * Shared stateless handler, held in INSTANCE behind a private constructor, that passes each
 * Throwable it receives to the static NetworkDetailActivity.logLoadError.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import o3.a.i0.g;

public final class DetailRefreshErrorConsumer implements g {
    public static final DetailRefreshErrorConsumer INSTANCE = new DetailRefreshErrorConsumer();

    private DetailRefreshErrorConsumer() {
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        NetworkDetailActivity.logLoadError((Throwable) obj);
    }
}
