/*
 * Takes each received object, casts it to Channel and passes it to the channel update activity's
 * onChannelLoaded.
 */
package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import o3.a.i0.g;

public final class ChannelResultConsumer implements g {
    private final ChannelUpdateActivity activity;

    public ChannelResultConsumer(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // o3.a.i0.g
    public final void accept(Object obj) throws Exception {
        // Any object that is not a Channel fails the cast before the activity is called.
        this.activity.onChannelLoaded((Channel) obj);
    }
}
