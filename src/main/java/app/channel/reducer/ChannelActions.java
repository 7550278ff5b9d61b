package app.channel.reducer;

import java.util.ArrayList;
import java.util.Collection;

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import io.reactivex.Observable;
import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.EventTransformer;
import n3.rx.flow.annotations.Monitored;
import n3.rx.flow.operators.AsyncAction;

/**
 * The reducer of the loaded channels (LoadedChannels) of a store, with its actions. Each reducer
 * builds a new LoadedChannels from the state and returns it as the next state.
 */
@Monitored
public final class ChannelActions {

    public static final ChannelActionsReducer create(EventTransformer store, ChannelHelper helper) {
        return new ChannelBatchActions(store, helper);
    }

    /**
     * Channels and errors of the action are merged into the held ones.
     */
    public LoadedChannels receiveChannels(LoadedChannels state, ReceiveChannels action) {
        LoadedChannels channels = new LoadedChannels(state);
        channels.putAll(action.channels);
        channels.addErrors(action.channels.getErrors());
        // Channels received: the store is loaded (the Subscribed tab waits for it).
        channels.initialized = true;
        return channels;
    }

    /**
     * Keeps only the channels of the action's cids.
     */
    public LoadedChannels updateChannels(LoadedChannels state, UpdateChannels action) {
        LoadedChannels channels = new LoadedChannels(state);
        channels.keySet().retainAll(action.cids);
        return channels;
    }

    public LoadedChannels selectChannel(LoadedChannels state, SelectChannel action) {
        LoadedChannels channels = new LoadedChannels(state);
        channels.keySet().retainAll(java.util.Collections.singleton(action.cid));
        return channels;
    }

    public static final class ReceiveChannels implements Action {
        public final LoadedChannels channels;

        public ReceiveChannels(LoadedChannels channels) {
            this.channels = channels;
        }
    }

    public static final class UpdateChannels implements Action {
        public final Collection<String> cids;

        public UpdateChannels(Collection<String> cids) {
            this.cids = cids;
        }
    }

    public static final class SelectChannel implements Action {
        public final String cid;

        public SelectChannel(String cid) {
            this.cid = cid;
        }
    }

    public static final class ResetChannels implements Action {
    }

    public static final class ClearChannels implements Action {
    }

    public static final class StartLoading implements Action {
    }

    public static final class FinishLoading implements Action {
    }

    /**
     * Loads the channels of the cids, from the cache first and the server for the rest, between a
     * StartLoading and a FinishLoading; a failure is received as an error-only LoadedChannels.
     */
    public static final class LoadChannelsAction implements AsyncAction {
        public final ChannelHelper helper;
        public final Collection<String> cids;

        public LoadChannelsAction(ChannelHelper helper, Collection<String> cids) {
            this.helper = helper;
            this.cids = cids;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            Observable<Action> load = helper.loadChannels(cids)
                    .<Action>map(ReceiveChannels::new)
                    .toObservable()
                    .onErrorReturn(e -> new ReceiveChannels(new LoadedChannels(e)));
            return Observable.<Action>just(new StartLoading()).concatWith(load).concatWith(Observable.just(new FinishLoading()));
        }
    }

    /**
     * Fetches the channels of the cids from the server (they are saved to the cache on the way).
     */
    public static final class ReloadChannelsAction implements AsyncAction {
        public final ChannelHelper helper;
        public final Collection<String> cids;

        public ReloadChannelsAction(ChannelHelper helper, Collection<String> cids) {
            this.helper = helper;
            this.cids = cids;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            Observable<Action> fetch = Observable.<LoadedChannels>defer(() -> (io.reactivex.ObservableSource<LoadedChannels>) helper.fetchChannels(new ArrayList<>(cids)))
                    .<Action>map(ReceiveChannels::new)
                    .onErrorReturn(e -> new ReceiveChannels(new LoadedChannels(e)));
            return Observable.<Action>just(new StartLoading()).concatWith(fetch).concatWith(Observable.just(new FinishLoading()));
        }
    }

    public interface ChannelActionsReducer {
        void reloadChannels(Collection<String> cids);

        void loadChannels(Collection<String> cids);

        void fetchChannels(Collection<String> cids);
    }

    public interface BatchEvents extends ChannelActionsReducer {
    }
}
