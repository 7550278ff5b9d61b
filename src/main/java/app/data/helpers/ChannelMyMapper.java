package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import io.reactivex.functions.Consumer;

/**
 * Keeps each of the user's own channels in the cache under the cid held since construction.
 */
public final class ChannelMyMapper implements Consumer {
    private final ChannelHelper helper;
    private final String cid;

    public ChannelMyMapper(ChannelHelper helper, String cid) {
        this.helper = helper;
        this.cid = cid;
    }

    @Override
    public final void accept(Object o) throws Exception {
        this.helper.storeChannel(this.cid, (Channel) o);
    }
}
