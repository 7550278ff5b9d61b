package app.network.ui;

import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;
import o3.a.i0.g;

public final class DetailLoadErrorConsumer implements g {
    public static final DetailLoadErrorConsumer INSTANCE = new DetailLoadErrorConsumer();

    private DetailLoadErrorConsumer() {
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        NetworkDetailActivity.logThrowableMessage((Throwable) obj);
    }
}
