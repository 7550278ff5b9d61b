/*
 * Receives each item emitted to this RxJava Consumer and passes it to the activity's
 * onChannelUpdated as a Channel.
 */
package app.upload.channel.listener;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.channel.ChannelUpdateActivity;

import io.reactivex.functions.Consumer;

public final class ChannelDataConsumer implements Consumer {
    private final ChannelUpdateActivity activity;

    public ChannelDataConsumer(ChannelUpdateActivity channelUpdateActivity) {
        this.activity = channelUpdateActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        // If the stream emits anything other than a Channel, the cast throws ClassCastException,
        // which accept is allowed to propagate.
        this.activity.onChannelUpdated((Channel) obj);
    }
}
