/*
 * Builds a store from three reducers: one for channel episode state, one for loaded episodes and
 * one for loaded episode ids. Each reducer is seeded with an initial value and a repository taken
 * from the builder. A dispatcher joins the builder's stages with those reducers, and transform
 * runs each event through it. The getters return a reducer's current value and the observe methods
 * return its subject.
 */
package fm.welvilin.audio.radio.podcast.data.store;

import androidx.databinding.BaseObservable;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import java.util.ArrayList;
import java.util.List;

import app.channel.reducer.ChannelActions2;
import app.channel.reducer.ChannelReducer;
import app.radio.episode.load.EpisodeStatusReducer;
import app.radio.episode.load.EpisodesReducer;
import app.store.reducers.AppStore;
import app.store.reducers.EpisodeListReducer;
import app.store.reducers.EpisodesReducer2;
import app.store.reducers.LoadedChannelEidsReducer;

import n3.rx.flow.Event;

import io.reactivex.Observable;

public final class DroiduxChannelStore extends BaseObservable implements AppStore {
  public final n3.rx.flow.Dispatcher dispatcher;

  public final EpisodeListReducer infoStore;

  public final EpisodesReducer2 episodesStore;

  public final LoadedChannelEidsReducer eidsStore;

  public DroiduxChannelStore(ChannelStoreBuilder builder) {
    infoStore = new EpisodeListReducer(builder.channelState, builder.infoRepo);
    episodesStore = new EpisodesReducer2(builder.loadedEpisodes, builder.episodeRepo);
    eidsStore = new LoadedChannelEidsReducer(builder.loadedChannelEids, builder.eidRepo);
    // The dispatcher must exist before the loop below, which points every stage registered so far
    // back at it. Stages added to the builder's list later get no pipeline.
    dispatcher = new n3.rx.flow.Dispatcher(builder.channelStores, infoStore, episodesStore, eidsStore);

    for (n3.rx.flow.Stage stage : builder.channelStores) {
      stage.pipeline = dispatcher;
    }
  }

  @Override public LoadedChannelEids getLoadedChannelEids() {
    return eidsStore.value;
  }

  @Override public ChannelActions2 getEpisodeState() {
    return infoStore.value;
  }

  @Override public Observable<LoadedChannelEids> observeLoadedChannelEids() {
    return eidsStore.subject;
  }

  @Override public LoadedEpisodes getLoadedEpisodes() {
    return episodesStore.value;
  }

  @Override public Observable<Event> transform(Event event) {
    return dispatcher.run(event);
  }

  @Override public Observable<ChannelActions2> observeEpisodeState() {
    return infoStore.subject;
  }

  @Override public Observable<LoadedEpisodes> observeLoadedEpisodes() {
    return episodesStore.subject;
  }

  /**
   * Holds the constructor inputs. Its fields start as null and are passed to the reducers
   * unchanged, so they must be set before the store is built.
   */
  public static final class ChannelStoreBuilder {
    public final List<n3.rx.flow.Stage> channelStores = new ArrayList<>();

    public ChannelActions2 channelState;

    public ChannelReducer infoRepo;

    public LoadedEpisodes loadedEpisodes;

    public EpisodesReducer episodeRepo;

    public LoadedChannelEids loadedChannelEids;

    public EpisodeStatusReducer eidRepo;

    /**
     * The argument is ignored.
     */
    public ChannelStoreBuilder(Object args) {
    }
  }
}
