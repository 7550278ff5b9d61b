/*
 * Combines two stores under one Dispatcher: one built from episodeResult with episodeReducer, and
 * one from channelActions2 with channelReducer. The Dispatcher also receives the builder's stages,
 * and each of those stages has its pipeline pointed at it. transform sends actions to the
 * Dispatcher's run, and episodeStream and feedStream return the two stores' subjects. Unlike the
 * other stores in this package, it offers no getter for current values.
 */
package fm.welvilin.audio.radio.podcast.data.store;

import androidx.databinding.BaseObservable;

import java.util.ArrayList;
import java.util.List;

import app.store.reducers.EpisodeListStore;
import app.store.reducers.LiveSessionReducer;
import app.store.reducers.PlayerStateReducer;
import app.channel.reducer.ChannelActions2;
import app.channel.reducer.ChannelReducer;
import app.radio.episode.load.EpisodeReducer;
import app.radio.episode.load.EpisodeResult;

import n3.rx.flow.Event;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.Stage;

import io.reactivex.Observable;

public final class DroiduxEpisodeStore extends BaseObservable
        implements
        EpisodeListStore
{

    public final LiveSessionReducer episodeData;
    public final PlayerStateReducer episodeHub;
    /**
     * episodeQuery is the Dispatcher here; episodeHub above is a store, not a dispatcher.
     */
    public final Dispatcher episodeQuery;

    public static final class DroiduxEpisodeStoreBuilder {
        public final List<Stage> stages = new ArrayList<>();
        public EpisodeResult episodeResult;
        public ChannelActions2 channelActions2;
        public EpisodeReducer episodeReducer;
        public ChannelReducer channelReducer;

        public DroiduxEpisodeStoreBuilder() {
        }

        /** The argument is not read; EpisodeStoreFactory passes null. */
        public DroiduxEpisodeStoreBuilder(Object unused) {
        }
    }

    public DroiduxEpisodeStore(DroiduxEpisodeStoreBuilder builder) {
        //set up state stores
        episodeData = new LiveSessionReducer(builder.episodeResult,builder.episodeReducer);
        episodeHub = new PlayerStateReducer(builder.channelActions2,builder.channelReducer);
        episodeQuery = new Dispatcher(builder.stages,
                //stores
                episodeData,
                episodeHub
                );
        //give every middleware the dispatcher
        for(Stage stage : builder.stages){
            // Stages added to the builder after this loop are not pointed at episodeQuery.
            stage.pipeline = episodeQuery;
        }
    }

    @Override
    public Observable<Event> transform(Event action) {
        return episodeQuery.run(action);
    }

    @Override
    public Observable<ChannelActions2> episodeStream() {
        // episodeStream carries ChannelActions2 values from episodeHub. The EpisodeResult stream
        // is feedStream, which reads episodeData.
        return episodeHub.subject;
    }

    @Override
    public Observable<EpisodeResult> feedStream() {
        return episodeData.subject;
    }
}
