/*
 * RxJava error consumer bound to one ChannelsShareActivity; each emitted item is cast to Throwable
 * and handed to that activity's onShareError.
 */
package app.channel.share;

import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareActivity;

import io.reactivex.functions.Consumer;

public final class ShareErrorHandler implements Consumer {
    private final ChannelsShareActivity activity;

    public ShareErrorHandler(ChannelsShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        activity.onShareError((Throwable) obj);
    }
}
