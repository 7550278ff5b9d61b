/*
 * Passes each error it receives to NetworkChannelActivity.onLoadError, and the argument is cast to
 * Throwable, so any other type fails with ClassCastException.
 */
package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelActivity;
import o3.a.i0.g;

public final class ChannelErrorConsumer implements g {
    private final NetworkChannelActivity activity;

    public ChannelErrorConsumer(NetworkChannelActivity networkChannelActivity) {
        this.activity = networkChannelActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        this.activity.onLoadError((Throwable) obj);
    }
}
