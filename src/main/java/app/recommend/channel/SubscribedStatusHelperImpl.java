package app.recommend.channel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.helpers.EpisodeStore;
import app.data.prefs.BatchBuffer;
import app.data.prefs.state.StateConstants;
import app.sync.entity.EpisodeInfo;
import app.sync.entity.SubscribedChannel;
import app.sync.push.model.SyncProvider;

import common.store.ext.Preconditions2;

import n3.rx.flow.EventTransformer;

import kotlin.jvm.internal.Intrinsics;

@kotlin.Metadata(d1 = "\0O\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u001e\n\u0002\b\u0006\n\u0002\u0010\t\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010$\n\u0002\b\u0003\n\u0002\u0010 \n\0*\u0001\0\b\n\u0018\u00002\u00020\u0001J\u0018\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0006\u001a\u00020\u0007H\u0016J\u000e\u0010\b\u001a\b\u0012\u0004\u0012\u00020\n0\tH\u0016J\b\u0010\u000b\u001a\u00020\u0003H\u0016J\u0016\u0010\f\u001a\u00020\u00032\f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00050\u000eH\u0016J\u0018\u0010\u000f\u001a\u00020\u00032\u000e\u0010\r\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u000eH\u0016J\"\u0010\u000f\u001a\u00020\u00032\u000e\u0010\r\u001a\n\u0012\u0004\u0012\u00020\u0005\u0018\u00010\u000e2\b\u0010\u0010\u001a\u0004\u0018\u00010\u0005H\u0016J\b\u0010\u0011\u001a\u00020\u0003H\u0016J\u0016\u0010\u0012\u001a\u00020\u00032\f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00050\u000eH\u0016J\u0018\u0010\u0013\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010\u0014\u001a\u00020\u0015H\u0016J\u0010\u0010\u0016\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016J\u000e\u0010\u0017\u001a\b\u0012\u0004\u0012\u00020\u00180\tH\u0016J\b\u0010\u0019\u001a\u00020\u0003H\u0016J\b\u0010\u001a\u001a\u00020\u0003H\u0016J\u001e\u0010\u001b\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\f\u0010\u001c\u001a\b\u0012\u0004\u0012\u00020\u00050\u000eH\u0016J\"\u0010\u001d\u001a\u00020\u00032\u0018\u0010\u001e\u001a\u0014\u0012\u0004\u0012\u00020\u0005\u0012\n\u0012\b\u0012\u0004\u0012\u00020\u00050\u000e0\u001fH\u0016J\u0018\u0010 \u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u00052\u0006\u0010!\u001a\u00020\u0007H\u0016J\u0010\u0010\"\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\u0016J\u0016\u0010\"\u001a\u00020\u00032\f\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00050#H\u0016\u00a8\u0006$", d2 = {"fm/welvilin/audio/radio/podcast/data/store/subscribed/SubscribedChannelStatusReducer$Companion$methods$1",
        "Lfm/welvilin/audio/radio/podcast/data/store/subscribed/SubscribedChannelStatusReducer$Helper;", "addNewStatus",
        "", "cid", "", "count", "", "channelMerge",
        "Lfm/welvilin/audio/radio/podcast/data/sync/base/SyncProvider$IMergeDataDispatcher;",
        "Lfm/welvilin/audio/radio/podcast/db/SubscribedChannelDBEntity;", "clear", "clearNewEidsByCids", "cids", "",
        "fetchNewEids", "src", "initializedState", "load", "markAllAsPlayed", "anchor", "", "markAllAsUnplayed",
        "newStatusMerge", "Lfm/welvilin/audio/radio/podcast/db/EpisodeInfoDBEntity;", "reload", "reloadNewEids",
        "removeNewEids", "eids", "removeNewEidsInMemory", "map", "", "subscribe", "addNewStatusCount", "unsubscribe",
        "", "app_gpRelease"}, mv = {1, 1, 16})
public final class SubscribedStatusHelperImpl implements SubscribedChannelAction.SubscribedStatusHelper {
    public final EventTransformer eventTransformer;
    public final EpisodeStore episodeStore;

    public SubscribedStatusHelperImpl(EventTransformer eventTransformer2, EpisodeStore episodeStore2) {
        this.eventTransformer = eventTransformer2;
        this.episodeStore = episodeStore2;
    }

    @Override
    public void reload() {
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.ReloadAction(this.episodeStore));
    }

    @Override
    public void load(String str) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.LoadAction(this.episodeStore, str, Long.MIN_VALUE));
    }

    @Override
    public void addNewStatus(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.AddStatusAction(this.episodeStore, str, i));
    }

    @Override
    public void markAllAsPlayed(String str, long j) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.LoadAction(this.episodeStore, str, j));
    }

    @Override
    public void removeNewEids(String str, Collection<String> collection) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        Intrinsics.checkParameterIsNotNull(collection, "eids");
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.RemoveNewEidsAction(this.episodeStore, str, collection));
    }

    @Override
    public void clearNewEidsByCids(Collection<String> collection) {
        Intrinsics.checkParameterIsNotNull(collection, "cids");
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.ClearNewEidsAction(this.episodeStore, collection));
    }

    @Override
    public void fetchNewEids(Collection<String> collection, String str) {
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.FetchNewEidsAction(this.episodeStore, collection, str));
    }

    @Override
    public void subscribeAll(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "cids");
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.SubscribeAllAction(this.episodeStore, list));
    }

    @Override
    public void removeNewEidsInMemory(Map<String, ? extends Collection<String>> map) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.RemoveInMemoryAction(map));
    }

    @Override
    public void initializedState() {
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.InitAction(this.episodeStore));
    }

    @Override
    public void addNewStatusCount(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.AddCountAction(this.episodeStore, str, i));
    }

    @Override
    public void unsubscribe(Collection<String> collection) {
        Intrinsics.checkParameterIsNotNull(collection, "cids");
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.UnsubscribeAction(this.episodeStore, collection));
    }

    @Override
    public SyncProvider.DelegateBinder<SubscribedChannel> statusCallback() {
        return new SyncProvider.DelegateBinder<SubscribedChannel>() {
            @Override
            public void onData(BatchBuffer<SubscribedChannel> data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                Preconditions2.dispatch(SubscribedStatusHelperImpl.this.eventTransformer, new SubscribedChannelAction.StatusResult(data));
            }
        };
    }

    @Override
    public void markNewEidsAsRead(Collection<String> collection) {
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.FetchNewEidsAction(this.episodeStore, collection, null));
    }

    @Override
    public void clear() {
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.ClearAction(this.episodeStore));
    }

    @Override
    public void channelMerge() {
        Preconditions2.dispatch(this.eventTransformer, new SubscribedChannelAction.ChannelMergeAction());
    }

    @Override
    public SyncProvider.DelegateBinder<EpisodeInfo> statusMergeCallback() {
        return new SyncProvider.DelegateBinder<EpisodeInfo>() {
            @Override
            public void onData(BatchBuffer<EpisodeInfo> data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                int shift = 6 << 2;
                List<EpisodeInfo> list = data.getItems(new int[]{1, 2});
                ArrayList<EpisodeInfo> filtered = new ArrayList<>();
                for (EpisodeInfo info : list) {
                    int status = info.getStatus();
                    StateConstants.prepare();
                    // keep entries whose status is not 2 and whose flag is 1
                    boolean matches = true;
                    if (status == 2 || info.getNewFlag() != 1) {
                        matches = false;
                    }
                    if (matches) {
                        filtered.add(info);
                    }
                }
                // group the kept eids by channel id
                LinkedHashMap<String, List<String>> map = new LinkedHashMap<>();
                for (EpisodeInfo info : filtered) {
                    String cid = info.getCid();
                    List<String> eids = map.get(cid);
                    if (eids == null) {
                        eids = new ArrayList<>();
                        map.put(cid, eids);
                    }
                    eids.add(info.getEid());
                }
                Preconditions2.dispatch(SubscribedStatusHelperImpl.this.eventTransformer, new SubscribedChannelAction.StatusMapResult(map));
            }
        };
    }
}
