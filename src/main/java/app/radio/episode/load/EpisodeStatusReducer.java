/*
 * Holds the actions and the reducer for loading a channel's episodes and their playback status.
 * EpisodeFetchAction emits a reset, then cached episodes, then the server's episode overview, and
 * turns each bundle into a list update with page tables. EpisodeStatusAsyncAction loads the status
 * of given episodes and emits a StatusUpdateAction, which reduce merges into a copy of the loaded
 * state. A failure in either action is emitted as an ErrorAction instead of an error signal.
 */
package app.radio.episode.load;

import android.util.SparseArray;

import app.data.EpisodeListBundleSaver;
import app.data.ResultFilterByKey;
import app.data.helpers.CachedEpisodeListMapper;
import app.data.helpers.EpisodeHelperSubscriber;
import app.data.helpers.EpisodeListBundleMapper;
import app.data.helpers.EpisodeListProcessor;
import app.data.helpers.EpisodeStatusApplier;
import app.sync.state.PlaybackState2;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedChannelEids;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public final class EpisodeStatusReducer {
    /**
     * Returns a new LoadedChannelEids built from the old one and sets the status of each episode
     * whose eid is in the action's map. Episodes with no entry keep their current status, and an
     * empty map leaves every status as it was.
     */
    public final LoadedChannelEids reduce(LoadedChannelEids originalState, StatusUpdateAction action) {
        LoadedChannelEids eids = new LoadedChannelEids(originalState);
        Map<String, PlaybackState2> statusMap = action.statusMap;
        for (Episode episode : eids) {
            PlaybackState2 status = statusMap.get(episode.getEid());
            if (status != null) {
                episode.setStatusInfo(status);
            }
        }
        return eids;
    }

    /**
     * Loads one channel's episode list and owns the numbering and release-page helpers that
     * EpisodeBundleToPagesMapper calls back into.
     */
    public static final class EpisodeFetchAction implements n3.rx.flow.operators.AsyncAction {
        public final EpisodeHelper episodeHelper;
        public final Channel channel;

        public EpisodeFetchAction(EpisodeHelper episodeHelper, Channel channel) {
            this.episodeHelper = episodeHelper;
            this.channel = channel;
        }

        // Groups the episodes into pages of 20 by their index
        public final List<ChannelEpisodePage> getReleasePage(List<? extends Episode> list, int i) {
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Object obj : list) {
                // The bucket is index / 20 by integer division. With indices numbered from 1, the
                // first page holds 1 to 19 and the next 20 to 39, e.g. index 45 falls in bucket 2.
                Integer valueOf = Integer.valueOf(((Episode) obj).getIndex() / 20);
                Object obj2 = linkedHashMap.get(valueOf);
                if (obj2 == null) {
                    obj2 = new ArrayList();
                    linkedHashMap.put(valueOf, obj2);
                }
                ((List) obj2).add(obj);
            }
            Collection<List> values = linkedHashMap.values();
            Collection arrayList = new ArrayList(linkedHashMap.size());
            for (List it : values) {
                int startIndex = ((Episode) it.get(0)).getIndex();
                // Both ends come from the first and last episode of the bucket in list order, so a
                // newest-first list gives pages such as (39, 20); season -1 marks a release page.
                ChannelEpisodePage channelEpisodePage = new ChannelEpisodePage(startIndex, it.size() > 1 ? ((Episode) kotlin.collections.CollectionsKt.last(it)).getIndex() : startIndex, -1, i);
                arrayList.add(channelEpisodePage);
            }
            return kotlin.collections.CollectionsKt.toList(arrayList);
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // concatWith below makes this reset the first action, ahead of the cached data and
            // then the fetched data.
            Observable resetStream = Observable.just(new ResetAction());
            EpisodeHelper episodeHelper2 = this.episodeHelper;
            String cid = this.channel.getCid();
            Boolean fromCache = false;
            // Passed to both the cached-list mapper and the status applier below, so the two steps
            // share one map.
            ConcurrentHashMap statusInfos = new ConcurrentHashMap();
            io.reactivex.Maybe localLoad = io.reactivex.Maybe.create(new EpisodeHelperSubscriber(episodeHelper2, cid)).subscribeOn(io.reactivex.schedulers.Schedulers.io());
            Observable localStream = localLoad.toObservable().flatMap(new CachedEpisodeListMapper(episodeHelper2, cid, statusInfos), false, Integer.MAX_VALUE);
            DataManager dataManager = episodeHelper2.dataManager;
            // The cache timestamp becomes the request's since-value; zero or a negative value
            // sends an empty string, while 1500 would send "1500".
            long lastUpdate = episodeHelper2.channelHelper.touchCache(3, cid, fromCache.booleanValue());
            // The network result is filtered by cid, saved, turned into a bundle, processed and
            // given the shared statuses. concatWith keeps it after the cached stream, and
            // onErrorReturn replaces any failure with a final ErrorAction.
            Observable result = resetStream.concatWith(localStream.concatWith(dataManager.welvilinApi.getEpisodesOverview(cid, lastUpdate <= 0L ? "" : String.valueOf(lastUpdate)).map(new ResultFilterByKey(cid)).doOnSuccess(new EpisodeListBundleSaver(dataManager, cid)).flatMap(EpisodeListBundleMapper.instance).doOnSuccess(new EpisodeListProcessor(episodeHelper2, cid)).map(new EpisodeStatusApplier(episodeHelper2, statusInfos, cid)).toObservable())).observeOn(io.reactivex.schedulers.Schedulers.io()).compose(new EpisodeBundleTransformer(this)).onErrorReturn(ThrowableToErrorMapper.instance);
            return result;
        }

        /**
         * Numbers the episodes 1 to n in list order, overwriting any earlier index; an empty list
         * does nothing.
         */
        public final void updateEpisodeIndex(List<? extends Episode> list) {
            int index = 0;
            for (Object obj : list) {
                index++;
                ((Episode) obj).setIndex(index);
            }
        }
    }

    /**
     * Carries the failure from either async action as a regular action.
     */
    public static final class ErrorAction implements n3.rx.flow.Action {
        public final Throwable error;

        public ErrorAction(Throwable th) {
            this.error = th;
        }
    }

    public static final class EpisodeListUpdateAction implements n3.rx.flow.Action {
        public final List<Episode> episodeList;
        public final int sortOrder;
        // 1 when the list is sorted by season, 2 otherwise
        public final int seasonType;
        /**
         * Page tables keyed 1 for season pages and 2 for release pages; key 1 is present only when
         * the list is sorted by season.
         */
        public final SparseArray<List<ChannelEpisodePage>> pageArray;

        public EpisodeListUpdateAction(List<? extends Episode> list, int i, int i2, SparseArray<List<ChannelEpisodePage>> sparseArray) {
            this.episodeList = (List<Episode>) list;
            this.sortOrder = i;
            this.seasonType = i2;
            this.pageArray = sparseArray;
        }
    }

    /**
     * Loads the stored status of the given episodes of channel cid and reports it as one
     * StatusUpdateAction.
     */
    public static final class EpisodeStatusAsyncAction implements n3.rx.flow.operators.AsyncAction {
        public final EpisodeHelper episodeHelper;
        public final Collection<Episode> episodes;
        public final String cid;

        public EpisodeStatusAsyncAction(EpisodeHelper episodeHelper, Collection<? extends Episode> collection, String cid) {
            this.episodeHelper = episodeHelper;
            this.episodes = (Collection<Episode>) collection;
            this.cid = cid;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher dispatcher) {
            // Each episode's eid is mapped to its status and the map is wrapped; an error ends the
            // stream with an ErrorAction from AsyncErrorMapper.
            Observable result = episodeHelper.loadEpisodeList(episodes, cid).map(EpisodeListToStatusMapper.instance).map(StatusMapToUpdateMapper.instance).toObservable().onErrorReturn(AsyncErrorMapper.instance);
            return result;
        }
    }

    public static final class StatusUpdateAction implements n3.rx.flow.Action {
        public final Map<String, PlaybackState2> statusMap;

        public StatusUpdateAction(Map<String, ? extends PlaybackState2> map) {
            this.statusMap = (Map<String, PlaybackState2>) map;
        }
    }

    /**
     * Marker action with no data, emitted first by EpisodeFetchAction.call.
     */
    public static final class ResetAction implements n3.rx.flow.Action {
    }
}
