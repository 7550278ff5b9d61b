/*
 * Maps each map entry to the value ChannelHelper.nonNullValue gives for it; the shared INSTANCE
 * holds no state, so one object serves every stream.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;

import java.util.Map;

public final class ChannelEntryMapper implements io.reactivex.functions.Function {

    public static final ChannelEntryMapper INSTANCE = new ChannelEntryMapper();

    private ChannelEntryMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {

        return ChannelHelper.nonNullValue((Map.Entry) obj);
    }
}
