/*
 * RxJava Consumer fixing a ChannelHelper and an id when built. For every emission it casts the
 * value to Channel and calls storeChannel with the stored id and that channel.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

import io.reactivex.functions.Consumer;

public final class ChannelUpdateConsumer implements Consumer {
    private final ChannelHelper channelHelper;
    private final String id;

    public ChannelUpdateConsumer(ChannelHelper channelHelper, String str) {
        this.channelHelper = channelHelper;
        this.id = str;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.channelHelper.storeChannel(this.id, (Channel) obj);
    }
}
