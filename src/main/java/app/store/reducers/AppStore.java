package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import app.channel.reducer.ChannelActions2;

/**
 * Pairs a current-value getter with an observe method for episode state, loaded episodes and
 * loaded channel ids.
 */
public interface AppStore extends n3.rx.flow.EventTransformer {

  ChannelActions2 getEpisodeState();

  io.reactivex.Observable<ChannelActions2> observeEpisodeState();

  LoadedEpisodes getLoadedEpisodes();

  io.reactivex.Observable<LoadedEpisodes> observeLoadedEpisodes();

  LoadedChannelEids getLoadedChannelEids();

  io.reactivex.Observable<LoadedChannelEids> observeLoadedChannelEids();

  /** ChannelDetailFragment's name for observeEpisodeState (the channel being shown). */
  default io.reactivex.Observable<ChannelActions2> observeState() {
    return observeEpisodeState();
  }

  /** ChannelDetailActivity's name for getLoadedEpisodes (its load-complete check). */
  default LoadedEpisodes getEpisodesState() {
    return getLoadedEpisodes();
  }

  /** ChannelEpisodeReloader's name for getLoadedChannelEids (the channel's episodes). */
  default LoadedChannelEids getChannelEpisodes() {
    return getLoadedChannelEids();
  }

  /** ChannelDetailActivity's name for observeEpisodeState (the channel it shows). */
  default io.reactivex.Observable<ChannelActions2> observeChannel() {
    return observeEpisodeState();
  }

  /** ChannelDetailActivity's name for observeLoadedChannelEids. */
  default io.reactivex.Observable<LoadedChannelEids> observeLoadedEids() {
    return observeLoadedChannelEids();
  }
}
