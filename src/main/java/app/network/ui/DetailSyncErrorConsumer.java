/*
 * Stateless singleton that forwards each Throwable it accepts to the static
 * NetworkDetailActivity.reportObserveError; the constructor is private, so INSTANCE is the only
 * object.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import o3.a.i0.g;

public final class DetailSyncErrorConsumer implements g {
    public static final DetailSyncErrorConsumer INSTANCE = new DetailSyncErrorConsumer();

    private DetailSyncErrorConsumer() {
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        NetworkDetailActivity.reportObserveError((Throwable) obj);
    }
}
