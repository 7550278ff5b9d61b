package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

/**
 * Each subscribe call passes the given emitter and the captured string to loadChannelMaybe.
 */
public final class ChannelSubscriber implements o3.a.o {
    private final ChannelHelper channelHelper;

    private final String str;

    public ChannelSubscriber(ChannelHelper channelHelper, String str) {
        this.channelHelper = channelHelper;
        this.str = str;
    }

    @Override
    public final void subscribe(o3.a.m emitter) throws Exception {
        channelHelper.loadChannelMaybe(this.str, emitter);
    }
}
