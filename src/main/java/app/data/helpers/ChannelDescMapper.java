/*
 * Stores each Channel a stream emits through the helper's saveChannelById, under the cid fixed at
 * construction, and passes nothing on.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import io.reactivex.functions.Consumer;

/**
 * Keeps each channel fetched with its description in the cache.
 */
public final class ChannelDescMapper implements Consumer {
    private final ChannelHelper helper;
    private final String cid;

    public ChannelDescMapper(ChannelHelper helper, String cid) {
        this.helper = helper;
        this.cid = cid;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The key is the constructor's cid, not one read from the channel.
        this.helper.saveChannelById(this.cid, (Channel) o);
    }
}
