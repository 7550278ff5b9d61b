/*
 * Stateless singleton Consumer that casts each value to Throwable and passes it to the static
 * ChannelsShareActivity.logObserveError, so no activity instance is held.
 */
package app.channel.share;

import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;

import o3.a.i0.Consumer;

public final class ShareErrorLogger implements Consumer {
    public static final ShareErrorLogger INSTANCE = new ShareErrorLogger();

    private ShareErrorLogger() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ChannelsShareActivity.logObserveError((Throwable) obj);
    }
}
