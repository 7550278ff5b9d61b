/*
 * Passes each incoming list to the captured ChannelHelper's fetchChannels and emits what it
 * returns, so every call goes to the same helper instance.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

import java.util.List;

public final class ChannelListMapper2 implements io.reactivex.functions.Function {
    private final ChannelHelper channelHelper;

    public ChannelListMapper2(ChannelHelper channelHelper) {
        this.channelHelper = channelHelper;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return channelHelper.fetchChannels((List) obj);
    }
}
