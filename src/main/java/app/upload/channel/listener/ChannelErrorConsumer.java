/*
 * Hands each Throwable delivered to this RxJava Consumer to the channel update activity's
 * onChannelError.
 */
package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import io.reactivex.functions.Consumer;

public final class ChannelErrorConsumer implements Consumer {
    private final ChannelUpdateActivity activity;

    public ChannelErrorConsumer(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        // The cast to Throwable means only error values may arrive here, because any other object
        // fails with ClassCastException.
        this.activity.onChannelError((Throwable) obj);
    }
}
