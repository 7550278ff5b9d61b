package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import io.reactivex.functions.Function;

/**
 * Maps each cid to its cached channel, or null on a miss.
 */
public final class ChannelCacheLoader implements Function {
    private final ChannelHelper helper;

    public ChannelCacheLoader(ChannelHelper helper) {
        this.helper = helper;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.helper.loadChannel((String) o);
    }
}
