/*
 * Runs EpisodeHelper.resolveEpisodeChannel on each emitted Episode, passing along the channelId,
 * ChannelSlot, DataManager and episode cache captured at construction.
 */
package app.data.helpers;

import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Consumer;

/**
 * Gives each episode of a page its channel, once per slot, and caches it.
 */
public final class EpisodePageLoader implements Consumer {
    private final String channelId;
    /**
     * Every call passes this same slot instance, so all episodes that reach one consumer share it.
     */
    private final EpisodeHelper.ChannelSlot slot;
    private final DataManager dataManager;
    private final ContentCache episodeCache;

    public EpisodePageLoader(String channelId, EpisodeHelper.ChannelSlot slot, DataManager dataManager, ContentCache episodeCache) {
        this.channelId = channelId;
        this.slot = slot;
        this.dataManager = dataManager;
        this.episodeCache = episodeCache;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The static helper gets everything as arguments; the consumer keeps no other state, and
        // an item that is not an Episode throws ClassCastException.
        EpisodeHelper.resolveEpisodeChannel(this.channelId, this.slot, this.dataManager, this.episodeCache, (Episode) o);
    }
}
