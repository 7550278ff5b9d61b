/*
 * Stateless singleton RxJava consumer: each error is cast to Throwable and passed to the static
 * ChannelsShareActivity.ignoreError, so no activity instance is held.
 */
package app.channel.share;

import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;

import io.reactivex.functions.Consumer;

public final class ShareLoadErrorLogger implements Consumer {
    public static final ShareLoadErrorLogger INSTANCE = new ShareLoadErrorLogger();

    private ShareLoadErrorLogger() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        ChannelsShareActivity.ignoreError((Throwable) obj);
    }
}
