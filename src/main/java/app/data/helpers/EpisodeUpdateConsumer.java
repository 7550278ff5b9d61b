/*
 * Consumer that passes each emitted Episode, together with a channel id, a ChannelSlot, a
 * DataManager and a ContentCache fixed at construction, to the static
 * EpisodeHelper.resolveEpisodeChannel.
 */
package app.data.helpers;

import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class EpisodeUpdateConsumer implements io.reactivex.functions.Consumer {
    private final String cid;
    private final EpisodeHelper.ChannelSlot callback;
    private final DataManager dataManager;
    private final ContentCache config;

    public EpisodeUpdateConsumer(String str, EpisodeHelper.ChannelSlot channelSlot, DataManager dataManager, ContentCache contentCache) {
        this.cid = str;
        this.callback = channelSlot;
        this.dataManager = dataManager;
        this.config = contentCache;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // These four values are captured once, so every Episode in a stream is resolved against
        // the same cid and the same ChannelSlot instance.
        EpisodeHelper.resolveEpisodeChannel(this.cid, this.callback, this.dataManager, this.config, (Episode) obj);
    }
}
