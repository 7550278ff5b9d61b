package fm.welvilin.audio.radio.podcast.data.store;

import androidx.databinding.BaseObservable;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import java.util.ArrayList;
import java.util.List;

import app.store.reducers.ChannelListStateStore;
import app.store.reducers.EpisodeListDataStore;
import app.store.reducers.EpisodeListStore;
import app.store.reducers.LoadedChannelsReducer;
import app.store.reducers.episode.LoadedEpisodesReducer;

import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.Stage;

import io.reactivex.Observable;

/**
 * Same layout as DroiduxDataStore, reduced to two stores: loaded channels and loaded episodes.
 */
public final class DroiduxEpisodeListStore extends BaseObservable
        implements EpisodeListStore {

    public final ChannelListStateStore channelListStore;
    public final EpisodeListDataStore episodeListData;
    public final c episodeListHub;

    public static final class DroiduxEpisodeListStoreBuilder {
        public final List<g> stages = new ArrayList<>();
        public LoadedChannels loadedChannels;
        /**
         * Despite its name, this holds the LoadedChannelsReducer that is paired with
         * loadedChannels.
         */
        public LoadedChannelsReducer channelActions;
        public LoadedEpisodes loadedEpisodes;
        public LoadedEpisodesReducer episodesReducer;
    }

    public DroiduxEpisodeListStore(DroiduxEpisodeListStoreBuilder builder) {
        //set up state stores
        channelListStore = new ChannelListStateStore(builder.loadedChannels,builder.channelActions);
        episodeListData = new EpisodeListDataStore(builder.loadedEpisodes,builder.episodesReducer);
        episodeListHub = new c(builder.stages,
                //stores
                channelListStore,
                episodeListData
                );
        //give every middleware the dispatcher
        for(g stage : builder.stages){
            // Runs only after episodeListHub is set, so every stage receives the finished
            // instance. An empty stage list leaves nothing to wire.
            stage.a = episodeListHub;
        }
    }

    @Override
    public Observable<LoadedEpisodes> loadedEpisodes() {
        return episodeListData.observable;
    }

    @Override
    public LoadedEpisodes getLoadedEpisodes() {
        return episodeListData.value;
    }

    @Override
    public Observable<LoadedChannels> loadedChannels() {
        return channelListStore.observable;
    }

    @Override
    public LoadedChannels getLoadedChannels() {
        return channelListStore.value;
    }

    @Override
    public Observable<a> a(a action) {
        return episodeListHub.a(action);
    }
}
