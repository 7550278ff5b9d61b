/*
 * Saves each emitted Channel through the captured ChannelHelper's saveChannel; any other item type
 * makes the cast throw ClassCastException.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

public final class ChannelSaver2 implements io.reactivex.functions.Consumer {
    private final ChannelHelper channelHelper;

    public ChannelSaver2(ChannelHelper channelHelper) {
        this.channelHelper = channelHelper;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        channelHelper.saveChannel((Channel) obj);
    }
}
