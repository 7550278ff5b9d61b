package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Turns each map of channels by cid into a stream of its entries.
 */
public final class ChannelEntriesMapper implements Function {
    public static final ChannelEntriesMapper INSTANCE = new ChannelEntriesMapper();

    private ChannelEntriesMapper() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return ChannelHelper.entriesToObservable((Map) o);
    }
}
