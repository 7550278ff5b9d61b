/*
 * Holds the store and the channel and episode helpers, and builds channel event handles from them.
 * Each call to createStoreHandle, or to its alias channelLoader, returns a new ChannelEventsImpl
 * over the same store and channel helper.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import app.channel.reducer.ChannelEventsImpl;
import app.channel.reducer.ChannelReducer;

public final class ReducerFactory {

  public final AppStore store;

  public final ChannelHelper channelHelper;

  public final EpisodeHelper episodeHelper;

  public ReducerFactory(AppStore store, ChannelHelper channelHelper, EpisodeHelper episodeHelper) {
    this.store = store;
    this.channelHelper = channelHelper;
    this.episodeHelper = episodeHelper;
  }

  public final ChannelReducer.ChannelEvents createStoreHandle() {
    // A new instance per call; handles share only the store and helper given to the constructor.
    return new ChannelEventsImpl(store, channelHelper);
  }

  /** ChannelDetailActivity's name for createStoreHandle. */
  public final ChannelReducer.ChannelEvents channelLoader() {
    // Pure forwarding, so changes to createStoreHandle apply here too.
    return createStoreHandle();
  }
}
