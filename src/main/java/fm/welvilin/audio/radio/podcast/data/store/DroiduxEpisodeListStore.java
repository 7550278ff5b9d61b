/*
 * Holds two stores, one for loaded channels and one for loaded episodes, each built from a state
 * and a reducer set on DroiduxEpisodeListStoreBuilder. Both go, with the builder's stages, to one
 * Dispatcher. Actions enter through transform and go to that Dispatcher's run. Streams and current
 * values are read from each store's subject and value fields. Stages must be in the builder's list
 * before construction, since only those get their pipeline set to the Dispatcher.
 */
package fm.welvilin.audio.radio.podcast.data.store;

import androidx.databinding.BaseObservable;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import java.util.ArrayList;
import java.util.List;

import app.channel.reducer.ChannelActions;
import app.radio.episode.load.EpisodesReducer;
import app.store.reducers.EpisodesReducer2;
import app.store.reducers.LoadedChannelsReducer;
import app.store.reducers.LoadedStateStore;

import n3.rx.flow.Event;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.Stage;

import io.reactivex.Observable;

public final class DroiduxEpisodeListStore extends BaseObservable
        implements LoadedStateStore {

    public final LoadedChannelsReducer channelListStore;
    public final EpisodesReducer2 episodeListData;
    public final Dispatcher episodeListHub;

    /**
     * Both constructors do the same thing. The fields start null and the stages list starts empty
     * until the caller fills them.
     */
    public static final class DroiduxEpisodeListStoreBuilder {
        public final List<Stage> stages = new ArrayList<>();
        public LoadedChannels loadedChannels;
        /**
         * The ChannelActions that the loaded channels' reducer is paired with.
         */
        public ChannelActions channelActions;
        public LoadedEpisodes loadedEpisodes;
        public EpisodesReducer episodesReducer;
        /** EpisodeListStoreProvider's name for the stages. */
        public final List<Stage> middlewares = stages;

        public DroiduxEpisodeListStoreBuilder() {
        }

        /** The argument is not read; EpisodeListStoreProvider passes null. */
        public DroiduxEpisodeListStoreBuilder(Object unused) {
        }
    }

    public DroiduxEpisodeListStore(DroiduxEpisodeListStoreBuilder builder) {
        //set up state stores
        channelListStore = new LoadedChannelsReducer(builder.loadedChannels,builder.channelActions);
        episodeListData = new EpisodesReducer2(builder.loadedEpisodes,builder.episodesReducer);
        episodeListHub = new Dispatcher(builder.stages,
                //stores
                channelListStore,
                episodeListData
                );
        //give every middleware the dispatcher
        for(Stage stage : builder.stages){
            // Only stages in the list at construction time point at this Dispatcher; a stage added
            // later is not wired.
            stage.pipeline = episodeListHub;
        }
    }

    @Override
    public Observable<LoadedEpisodes> episodesStream() {
        // The stream and the getter below read the same store: subject for updates, value for the
        // state at call time.
        return episodeListData.subject;
    }

    @Override
    public LoadedEpisodes getLoadedEpisodes() {
        return episodeListData.value;
    }

    @Override
    public Observable<LoadedChannels> channelsStream() {
        return channelListStore.subject;
    }

    @Override
    public LoadedChannels getLoadedChannels() {
        return channelListStore.value;
    }

    @Override
    public Observable<Event> transform(Event action) {
        return episodeListHub.run(action);
    }
}
