/*
 * Consumer that forwards each emitted List to ChannelHelper.syncChannels on the helper supplied at
 * construction; it emits nothing of its own.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

import java.util.List;

public final class ChannelListConsumer2 implements io.reactivex.functions.Consumer {
    private final ChannelHelper channelHelper;

    public ChannelListConsumer2(ChannelHelper channelHelper) {
        this.channelHelper = channelHelper;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        this.channelHelper.syncChannels((List) obj);
    }
}
