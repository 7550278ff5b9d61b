package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import o3.a.i0.g;

public final class ChannelErrorConsumer implements g {
    private final ChannelUpdateActivity activity;

    public ChannelErrorConsumer(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        // The cast accepts null and throws ClassCastException for anything that is not a
        // Throwable.
        this.activity.onChannelError((Throwable) obj);
    }
}
