package app.recommend.channel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.data.helpers.PreferenceStore;
import app.data.prefs.BatchBuffer;
import app.sync.entity.EpisodeInfo;
import app.sync.entity.SubscribedChannel;
import app.sync.push.model.SyncProvider;
import app.sync.state.ChannelStatus;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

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
    public final PreferenceStore episodeStore;

    public SubscribedStatusHelperImpl(EventTransformer eventTransformer2, PreferenceStore episodeStore2) {
        this.eventTransformer = eventTransformer2;
        this.episodeStore = episodeStore2;
    }

    @Override
    public void reload() {
        this.eventTransformer.transform(new SubscribedChannelAction.ReloadAction(this.episodeStore)).subscribe();
    }

    @Override
    public void load(String str) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        this.eventTransformer.transform(new SubscribedChannelAction.LoadAction(this.episodeStore, str, Long.MIN_VALUE)).subscribe();
    }

    @Override
    public void addNewStatus(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        this.eventTransformer.transform(new SubscribedChannelAction.AddStatusAction(this.episodeStore, str, i)).subscribe();
    }

    @Override
    public void markAllAsPlayed(String str, long j) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        this.eventTransformer.transform(new SubscribedChannelAction.LoadAction(this.episodeStore, str, j)).subscribe();
    }

    @Override
    public void removeNewEids(String str, Collection<String> collection) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        Intrinsics.checkParameterIsNotNull(collection, "eids");
        this.eventTransformer.transform(new SubscribedChannelAction.RemoveNewEidsAction(this.episodeStore, str, collection)).subscribe();
    }

    @Override
    public void clearNewEidsByCids(Collection<String> collection) {
        Intrinsics.checkParameterIsNotNull(collection, "cids");
        this.eventTransformer.transform(new SubscribedChannelAction.ClearNewEidsAction(this.episodeStore, collection)).subscribe();
    }

    @Override
    public void fetchNewEids(Collection<String> collection, String str) {
        this.eventTransformer.transform(new SubscribedChannelAction.FetchNewEidsAction(this.episodeStore, collection, str)).subscribe();
    }

    @Override
    public void subscribeAll(List<String> list) {
        Intrinsics.checkParameterIsNotNull(list, "cids");
        this.eventTransformer.transform(new SubscribedChannelAction.SubscribeAllAction(this.episodeStore, list)).subscribe();
    }

    @Override
    public void removeNewEidsInMemory(Map<String, ? extends Collection<String>> map) {
        Intrinsics.checkParameterIsNotNull(map, "map");
        this.eventTransformer.transform(new SubscribedChannelAction.RemoveInMemoryAction(map)).subscribe();
    }

    @Override
    public void initializedState() {
        this.eventTransformer.transform(new SubscribedChannelAction.InitAction(this.episodeStore)).subscribe();
    }

    @Override
    public void addNewStatusCount(String str, int i) {
        Intrinsics.checkParameterIsNotNull(str, "cid");
        this.eventTransformer.transform(new SubscribedChannelAction.AddCountAction(this.episodeStore, str, i)).subscribe();
    }

    @Override
    public void unsubscribe(Collection<String> collection) {
        Intrinsics.checkParameterIsNotNull(collection, "cids");
        this.eventTransformer.transform(new SubscribedChannelAction.UnsubscribeAction(this.episodeStore, collection)).subscribe();
    }

    @Override
    public SyncProvider.DelegateBinder<SubscribedChannel> statusCallback() {
        return new SyncProvider.DelegateBinder<SubscribedChannel>() {
            @Override
            public void bindDelegate(BatchBuffer<SubscribedChannel> data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                SubscribedStatusHelperImpl.this.eventTransformer.transform(new SubscribedChannelAction.StatusResult(data)).subscribe();
            }
        };
    }

    @Override
    public void markNewEidsAsRead(Collection<String> collection) {
        this.eventTransformer.transform(new SubscribedChannelAction.FetchNewEidsAction(this.episodeStore, collection, null)).subscribe();
    }

    @Override
    public void clear() {
        this.eventTransformer.transform(new SubscribedChannelAction.ClearAction(this.episodeStore)).subscribe();
    }

    @Override
    public void channelMerge() {
        this.eventTransformer.transform(new SubscribedChannelAction.ChannelMergeAction()).subscribe();
    }

    @Override
    public SyncProvider.DelegateBinder<EpisodeInfo> statusMergeCallback() {
        return new SyncProvider.DelegateBinder<EpisodeInfo>() {
            @Override
            public void bindDelegate(BatchBuffer<EpisodeInfo> data) {
                Intrinsics.checkParameterIsNotNull(data, "data");
                int shift = 6 << 2;
                List<EpisodeInfo> list = data.selectByAction(1, 2);
                ArrayList<EpisodeInfo> filtered = new ArrayList<>();
                for (EpisodeInfo info : list) {
                    int status = info.getStatus();
                    // keep the new (status 1) entries that are not deleted
                    boolean matches = true;
                    if (info.getOperation() == 2 || status != 1) {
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
                SubscribedStatusHelperImpl.this.eventTransformer.transform(new SubscribedChannelAction.StatusMapResult(map)).subscribe();
            }
        };
    }

    @Override
    public void load() {
        reload();
    }

    @Override
    public void updateCids(Collection<String> cids, String src) {
        fetchNewEids(cids, src);
    }

    @Override
    public void setEids(String cid, Collection<String> eids) {
        Map<String, Collection<String>> map = new LinkedHashMap<>();
        map.put(cid, eids);
        this.eventTransformer.transform(new SubscribedChannelAction.AddNewEidsAction(map)).subscribe();
    }

    @Override
    public void removeStatuses(Map<String, ? extends Collection<String>> map) {
        this.eventTransformer.transform(new SubscribedChannelAction.RemoveEidsAction(new LinkedHashMap<String, Collection<String>>(map))).subscribe();
    }

    @Override
    public void addStatuses(Collection<String> cids) {
        fetchNewEids(cids, null);
    }

    @Override
    public void updateCount(String cid, int count) {
        addNewStatusCount(cid, count);
    }

    @Override
    public void update(String cid, kotlin.jvm.functions.Function1<ChannelStatus, ChannelStatus> function) {
        this.eventTransformer.transform(new SubscribedChannelAction.UpdateStatusAction(cid, function)).subscribe();
    }

    @Override
    public void upsert(final Channel channel) {
        final long now = System.currentTimeMillis();
        update(channel.getCid(), status -> {
            if (status == null) {
                return null;
            }
            Episode last = channel.getLastestEpisode();
            String lastEid = last != null && last.getEid() != null ? last.getEid() : status.getLastEid();
            long released = channel.getReleaseDate() != null ? channel.getReleaseDate().getTime() : status.getLatestReleaseDateInMillis();
            return new ChannelStatus(status.getCid(), status.getAt(), status.getAnchor(), lastEid, released, status.getNewEids(), now);
        });
    }
}
