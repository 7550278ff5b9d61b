package app.recommend.channel;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.data.helpers.PreferenceStore;
import app.data.prefs.BatchBuffer;
import app.sync.entity.EpisodeInfo;
import app.sync.entity.SubscribedChannel;
import app.sync.push.model.SyncProvider;
import app.sync.state.ChannelStatus;
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import n3.rx.flow.Action;
import n3.rx.flow.Dispatcher;
import n3.rx.flow.EventTransformer;
import n3.rx.flow.annotations.Monitored;
import n3.rx.flow.operators.AsyncAction;

/**
 * The subscribed channels' new-episode status: the reducer's key (SubscribedChannelStatusReducer), its actions, and
 * the helper that dispatches them (SubscribedStatusHelper).
 */
@Monitored
public class SubscribedChannelAction {

    public static SubscribedStatusHelper factory(EventTransformer store, PreferenceStore episodeStore) {
        return new SubscribedStatusHelperImpl(store, episodeStore);
    }

    /**
     * A load of one channel's status; an anchor other than Long.MIN_VALUE marks all of its episodes up to it as
     * played, so its new eids are cleared.
     */
    public SubscribedChannelStatus reduce(SubscribedChannelStatus state, LoadAction action) {
        SubscribedChannelStatus status = new SubscribedChannelStatus(state);
        if (action.anchor != Long.MIN_VALUE) {
            status.clearNewEids(Collections.singleton(action.cid));
        }
        return status;
    }

    public interface SubscribedStatusHelper {
        void reload();

        void load(String cid);

        void addNewStatus(String cid, int count);

        void markAllAsPlayed(String cid, long anchor);

        void removeNewEids(String cid, Collection<String> eids);

        void clearNewEidsByCids(Collection<String> cids);

        void fetchNewEids(Collection<String> cids, String src);

        void subscribeAll(List<String> cids);

        void removeNewEidsInMemory(Map<String, ? extends Collection<String>> map);

        void initializedState();

        void addNewStatusCount(String cid, int count);

        void unsubscribe(Collection<String> cids);

        SyncProvider.DelegateBinder<SubscribedChannel> statusCallback();

        void markNewEidsAsRead(Collection<String> eids);

        void clear();

        void channelMerge();

        SyncProvider.DelegateBinder<EpisodeInfo> statusMergeCallback();

        /** Reloads every subscribed channel's status (= reload()). */
        void load();

        /** Asks the server for these channels' new eids, as the source names them (= fetchNewEids). */
        void updateCids(Collection<String> cids, String src);

        /** Replaces one channel's new eids in the status. */
        void setEids(String cid, Collection<String> eids);

        /** Takes the given eids (cid -> eids) out of the channels' new eids. */
        void removeStatuses(Map<String, ? extends Collection<String>> map);

        /** Refreshes the new eids of channels whose episodes became new. */
        void addStatuses(Collection<String> cids);

        /** Adds to a channel's count of new episodes (= addNewStatusCount). */
        void updateCount(String cid, int count);

        /** Replaces a channel's status with what the function makes of it; a null result leaves it as it was. */
        void update(String cid, kotlin.jvm.functions.Function1<ChannelStatus, ChannelStatus> function);

        /** A loaded channel refreshes its status: its last eid, its newest release and the refresh time. */
        void upsert(fm.welvilin.audio.radio.podcast.data.model.Channel channel);
    }

    /** Base of the actions that run against the local store before they reach the reducer. */
    public abstract static class StoreAction implements AsyncAction {
        public final PreferenceStore episodeStore;

        public StoreAction(PreferenceStore episodeStore) {
            this.episodeStore = episodeStore;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return Observable.empty();
        }

        /** The cids whose subscribed state is {@code subscribed}, once each, through the database's toggle. */
        protected Observable<BatchBuffer<SubscribedChannel>> toggle(Collection<String> cids, boolean subscribed) {
            java.util.Set<String> subscribedCids = episodeStore.rootStore.getSubscribedStatus().getCids();
            java.util.LinkedHashSet<String> toggled = new java.util.LinkedHashSet<>();
            for (String cid : cids) {
                if (subscribedCids.contains(cid) == subscribed) {
                    toggled.add(cid);
                }
            }
            if (toggled.isEmpty()) {
                return Observable.empty();
            }
            return episodeStore.database.toggleSubscribedChannels(new java.util.ArrayList<>(toggled)).toObservable().subscribeOn(Schedulers.io());
        }
    }

    /** Reads every subscribed channel's stored status. */
    public static class ReloadAction extends StoreAction {
        public ReloadAction(PreferenceStore episodeStore) {
            super(episodeStore);
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            // The whole table: the status it makes is the loaded one.
            return episodeStore.database.reloadSubscribedChannels().toObservable().subscribeOn(Schedulers.io())
                    .map(batch -> new StatusResult(batch, true));
        }
    }

    public static class InitAction extends ReloadAction {
        public InitAction(PreferenceStore episodeStore) {
            super(episodeStore);
        }
    }

    public static class LoadAction extends StoreAction {
        public final String cid;
        public final long anchor;

        public LoadAction(PreferenceStore episodeStore, String cid, long anchor) {
            super(episodeStore);
            this.cid = cid;
            this.anchor = anchor;
        }
    }

    public static class AddStatusAction extends StoreAction {
        public final String cid;
        public final int count;

        public AddStatusAction(PreferenceStore episodeStore, String cid, int count) {
            super(episodeStore);
            this.cid = cid;
            this.count = count;
        }
    }

    public static class AddCountAction extends AddStatusAction {
        public AddCountAction(PreferenceStore episodeStore, String cid, int count) {
            super(episodeStore, cid, count);
        }
    }

    public static class RemoveNewEidsAction extends StoreAction {
        public final Map<String, Collection<String>> eids = new HashMap<>();

        public RemoveNewEidsAction(PreferenceStore episodeStore, String cid, Collection<String> eids) {
            super(episodeStore);
            this.eids.put(cid, eids);
        }
    }

    public static class ClearNewEidsAction extends StoreAction {
        public final Collection<String> ids;

        public ClearNewEidsAction(PreferenceStore episodeStore, Collection<String> ids) {
            super(episodeStore);
            this.ids = ids;
        }
    }

    /** Asks the server for the channels' new eids (all subscribed channels when cids is null) and stores them. */
    public static class FetchNewEidsAction extends StoreAction {
        public final Collection<String> cids;
        public final String source;

        public FetchNewEidsAction(PreferenceStore episodeStore, Collection<String> cids, String source) {
            super(episodeStore);
            this.cids = cids;
            this.source = source;
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return episodeStore.getNewEidsInBatch(cids, source).map(AddStatusResultMapper.INSTANCE);
        }
    }

    public static class SubscribeAllAction extends StoreAction {
        public final List<String> cids;

        public SubscribeAllAction(PreferenceStore episodeStore, List<String> cids) {
            super(episodeStore);
            this.cids = cids;
        }

        /** The cids not yet subscribed go through the database's toggle, which adds them. */
        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return toggle(cids, false).map(ChannelListResultMapper.INSTANCE);
        }
    }

    public static class UnsubscribeAction extends StoreAction {
        public final Collection<String> cids;

        public UnsubscribeAction(PreferenceStore episodeStore, Collection<String> cids) {
            super(episodeStore);
            this.cids = cids;
        }

        /** The subscribed cids among these go through the database's toggle, which marks them deleted. */
        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return toggle(cids, true).map(CollectionStatusResultMapper.INSTANCE);
        }
    }

    public static class ClearAction extends StoreAction {
        public ClearAction(PreferenceStore episodeStore) {
            super(episodeStore);
        }

        @Override
        public Observable<Action> call(Dispatcher dispatcher) {
            return Observable.just(new ResetAction());
        }
    }

    public static class RemoveInMemoryAction implements Action {
        public final Map<String, ? extends Collection<String>> map;

        public RemoveInMemoryAction(Map<String, ? extends Collection<String>> map) {
            this.map = map;
        }
    }

    public static class StatusResult implements Action {
        public final BatchBuffer<SubscribedChannel> batch;
        /** The batch holds every subscribed channel (a reload): the status becomes exactly these, initialized. */
        public final boolean loaded;

        public StatusResult(BatchBuffer<SubscribedChannel> batch) {
            this(batch, false);
        }

        public StatusResult(BatchBuffer<SubscribedChannel> batch, boolean loaded) {
            this.batch = batch;
            this.loaded = loaded;
        }
    }

    public static class StatusMapResult implements Action {
        public final Map<String, ? extends Collection<String>> map;

        public StatusMapResult(Map<String, ? extends Collection<String>> map) {
            this.map = map;
        }
    }

    public static class NewStatusMergeAction implements Action {
        public final Object entry;

        public NewStatusMergeAction(Object entry) {
            this.entry = entry;
        }
    }

    public static class AddNewEidsAction implements Action {
        public final Map<String, Collection<String>> eids;

        public AddNewEidsAction(Map<String, Collection<String>> eids) {
            this.eids = eids;
        }
    }

    public static class RemoveEidsAction implements Action {
        public final Map<String, Collection<String>> eids;

        public RemoveEidsAction(Map<String, Collection<String>> eids) {
            this.eids = eids;
        }
    }

    public static class EmptyResult implements Action {
    }

    public static class ChannelMergeAction implements Action {
    }

    public static class RefreshAction implements Action {
    }

    public static class ResetAction implements Action {
    }

    /** One channel's status, replaced by what the function makes of it (SubscribedStatusHelper.update). */
    public static class UpdateStatusAction implements Action {
        public final String cid;
        public final kotlin.jvm.functions.Function1<ChannelStatus, ChannelStatus> function;

        public UpdateStatusAction(String cid, kotlin.jvm.functions.Function1<ChannelStatus, ChannelStatus> function) {
            this.cid = cid;
            this.function = function;
        }
    }
}
