package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Logs the cids of each chunk of channels taken from the cache.
 */
public final class ChannelChunkMapper implements Consumer {
    public static final ChannelChunkMapper INSTANCE = new ChannelChunkMapper();

    private ChannelChunkMapper() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        ChannelHelper.joinStrings((List) o);
    }
}
