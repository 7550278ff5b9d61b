/*
 * Maps each item, cast to a String cid, through ChannelHelper.identity and returns that result; it
 * holds no state, so one shared instance serves every stream.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import io.reactivex.functions.Function;

/**
 * Each cid is its own key.
 */
public final class ChannelKeyMapper implements Function {
    public static final ChannelKeyMapper INSTANCE = new ChannelKeyMapper();

    /**
     * Private, so INSTANCE stays the only instance.
     */
    private ChannelKeyMapper() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return ChannelHelper.identity((String) o);
    }
}
