/*
 * Rx function that hands each emitted list to the captured ChannelHelper's toLoadedChannels and
 * emits what it returns, so every item goes through the one helper chosen at construction.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import io.reactivex.functions.Function;

import java.util.List;

public final class ChannelListMapper implements Function {
    private final ChannelHelper channelHelper;

    public ChannelListMapper(ChannelHelper channelHelper) {
        this.channelHelper = channelHelper;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object o) {
        return this.channelHelper.toLoadedChannels((List) o);
    }
}
