/*
 * Builds the channel and episode action reducers, handing both the same LoadedStateStore and each
 * its own helper. The store and helpers are fixed at construction.
 */
package app.store.reducers;

import app.channel.reducer.ChannelActions;
import app.radio.episode.load.EpisodesReducer;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class ReducerProvider {
    public final LoadedStateStore store;
    public final EpisodeHelper episodeHelper;
    public final ChannelHelper channelHelper;

    public ReducerProvider(LoadedStateStore store, ChannelHelper channelHelper, EpisodeHelper episodeHelper) {
        this.store = store;
        this.channelHelper = channelHelper;
        this.episodeHelper = episodeHelper;
    }

    /**
     * Each call creates a new reducer through ChannelActions.create, and nothing here keeps it.
     */
    public final ChannelActions.ChannelActionsReducer createChannelReducer() {
        return ChannelActions.create(store, channelHelper);
    }

    public final EpisodesReducer.EpisodeActions createEpisodeReducer() {
        return EpisodesReducer.create(store, episodeHelper);
    }
}
