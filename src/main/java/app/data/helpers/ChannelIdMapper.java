/*
 * Maps each Channel to its cid via getCid; it is stateless and shared through INSTANCE.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import io.reactivex.functions.Function;

/**
 * Maps each channel to its cid.
 */
public final class ChannelIdMapper implements Function {
    public static final ChannelIdMapper INSTANCE = new ChannelIdMapper();

    private ChannelIdMapper() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        // Any element that is not a Channel fails the cast.
        return ((Channel) o).getCid();
    }
}
