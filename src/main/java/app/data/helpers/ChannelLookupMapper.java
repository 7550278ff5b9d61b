/*
 * Mapping function that turns a channel id string into whatever ChannelHelper.loadChannel returns
 * for it, using the helper supplied at construction.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

public final class ChannelLookupMapper implements io.reactivex.functions.Function {
    private final ChannelHelper channelHelper;

    public ChannelLookupMapper(ChannelHelper channelHelper) {
        this.channelHelper = channelHelper;
    }

    @Override
    public final Object apply(Object obj) {
        return this.channelHelper.loadChannel((String) obj);
    }
}
