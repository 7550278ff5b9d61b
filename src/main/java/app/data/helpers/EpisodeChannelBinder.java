/*
 * Calls EpisodeHelper.bindChannelToEpisodes on each emitted LoadedEpisodes with the channel and
 * channelId fixed at construction, so every page of one stream gets the same pair.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Consumer;

/**
 * Binds the channel held since construction to each loaded page.
 */
public final class EpisodeChannelBinder implements Consumer {
    /**
     * Both values are passed on as given; nothing here checks that channelId belongs to channel.
     */
    private final Channel channel;
    private final String channelId;

    public EpisodeChannelBinder(Channel channel, String channelId) {
        this.channel = channel;
        this.channelId = channelId;
    }

    @Override
    public final void accept(Object o) throws Exception {
        // The call is static, so no helper instance is needed, only the two captured values and
        // the item cast to LoadedEpisodes.
        EpisodeHelper.bindChannelToEpisodes(this.channel, this.channelId, (LoadedEpisodes) o);
    }
}
