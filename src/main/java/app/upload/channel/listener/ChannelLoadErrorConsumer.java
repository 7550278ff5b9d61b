package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import o3.a.i0.g;

public final class ChannelLoadErrorConsumer implements g {
    private final ChannelUpdateActivity activity;

    public ChannelLoadErrorConsumer(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        this.activity.onUpdateError((Throwable) obj);
    }
}
