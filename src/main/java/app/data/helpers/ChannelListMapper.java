package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import o3.a.i0.i;

import java.util.List;

public final class ChannelListMapper implements i {
    private final ChannelHelper channelHelper;

    public ChannelListMapper(ChannelHelper channelHelper) {
        this.channelHelper = channelHelper;
    }

    @Override // o3.a.i0.i
    public final Object apply(Object o) {
        // Converts each incoming List via toLoadedChannels, and the input must be a List.
        return this.channelHelper.toLoadedChannels((List) o);
    }
}
