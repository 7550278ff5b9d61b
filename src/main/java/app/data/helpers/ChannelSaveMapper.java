/*
 * For each emitted List, calls syncChannels on the ChannelHelper given at construction; the
 * consumer itself keeps no state but that helper.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Caches every channel of each fetched list.
 */
public final class ChannelSaveMapper implements Consumer {
    private final ChannelHelper helper;

    public ChannelSaveMapper(ChannelHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // A raw cast, so an item that is not a List fails with ClassCastException before the
        // helper is called.
        this.helper.syncChannels((List) o);
    }
}
