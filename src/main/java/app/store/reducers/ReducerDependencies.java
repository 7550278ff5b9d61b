/*
 * Groups an EpisodeListStore, a ChannelHelper and an EpisodeHelper into final fields that are set
 * once by the constructor, so the three can be passed around together.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

public final class ReducerDependencies {

    public final EpisodeListStore store;
    public final ChannelHelper channelHelper;
    public final EpisodeHelper episodeHelper;

    public ReducerDependencies(EpisodeListStore store, ChannelHelper channelHelper, EpisodeHelper episodeHelper) {
        this.store = store;
        this.channelHelper = channelHelper;
        this.episodeHelper = episodeHelper;
    }
}
