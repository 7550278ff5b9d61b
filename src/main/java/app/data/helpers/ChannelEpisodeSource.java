/*
 * When a Channel arrives, passes it to the helper's loadEpisodesWithOrder along with the eid
 * observable and channel id fixed at construction, and returns that result.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Loads the eids held since construction in order, with the channel that arrives.
 */
public final class ChannelEpisodeSource implements Function {
    private final EpisodeHelper helper;
    /**
     * The observable is kept as given and handed over on each apply, so every arriving channel
     * reuses the same eid source.
     */
    private final Observable episodeIds;
    private final String channelId;

    public ChannelEpisodeSource(EpisodeHelper helper, Observable episodeIds, String channelId) {
        this.helper = helper;
        this.episodeIds = episodeIds;
        this.channelId = channelId;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.helper.loadEpisodesWithOrder(this.episodeIds, this.channelId, (Channel) o);
    }
}
