/*
 * Reacts to a track event by working out which of the fragment's loaded episodes need their local
 * status reloaded, then records their eids on the fragment and sends an async status action to the
 * store. A TrackCidEvent for this same channel selects every loaded episode. Any other event
 * selects only the episodes whose info changed in the event's batch, belongs to this channel and
 * is among the loaded ones. When the selection is empty nothing is recorded or sent.
 */
package app.channel.episode.callbacks;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.playback.event.TrackCidEvent;
import app.playback.event.TrackEvent;
import app.radio.episode.load.EpisodeStatusReducer;
import app.store.reducers.ReducerFactory;
import app.sync.entity.EpisodeInfo;
import app.util.CommonHelpers;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class ChannelEpisodeReloader<T> implements Consumer {
    public final ChannelEpisodeFragment fragment;

    public ChannelEpisodeReloader(ChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        TrackEvent it = (TrackEvent) t;

        // The loaded episodes from the store; later steps cast the whole value to List and each
        // element to Episode, so it must hold Episode objects.
        Iterable allEpisodes = this.fragment.getReducerFactory().store.getLoadedChannelEids();
        Channel channel = this.fragment.channel;
        // The fragment must already hold a channel, or a NullPointerException is thrown before any
        // work is done.
        if (channel == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String cid = channel.getCid();


        List filteredList;
        // An event for this whole channel needs no per-episode filtering, so the loaded list is
        // reused as is.
        if (it instanceof TrackCidEvent && Intrinsics.areEqual((Object) ((TrackCidEvent) it).cid, (Object) cid)) {
            filteredList = (List) allEpisodes;
        } else {
            int capacity = CollectionUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(allEpisodes, 10));
            // The size hint is floored at 16, the usual HashMap default, so small lists still get
            // a normal table.
            int initialCapacity = capacity < 16 ? 16 : capacity;
            // Insertion-ordered index from eid to episode; if two loaded episodes share an eid,
            // the later one wins.
            HashMap episodesByEid = new LinkedHashMap(initialCapacity);
            Iterator localIterator = allEpisodes.iterator();


            while (localIterator.hasNext()) {
                Object element = localIterator.next();
                Episode episode = (Episode) element;
                episodesByEid.put(episode.getEid(), element);
            }

            // Every episode info in the event's changed batch, flattened into one sequence.
            Iterable trackedInfos = it.track.changedBatchData.flatten();
            List matchedInfos = new ArrayList();
            Iterator infoIterator = trackedInfos.iterator();

            Object element;
            EpisodeInfo episodeInfo;
            while (infoIterator.hasNext()) {
                element = infoIterator.next();
                episodeInfo = (EpisodeInfo) element;

                // An info is kept only if the track marks it changed, its cid is this channel's,
                // and its eid is among the loaded episodes.
                if (it.track.isEntityChanged(episodeInfo) && Intrinsics.areEqual((Object) episodeInfo.getCid(), (Object) cid) && episodesByEid.containsKey(episodeInfo.getEid())) {
                    matchedInfos.add(element);
                }
            }

            List matchedEpisodes = new ArrayList(CollectionUtils.collectionSizeOrDefault(matchedInfos, 10));
            infoIterator = matchedInfos.iterator();

            while (infoIterator.hasNext()) {
                element = infoIterator.next();
                episodeInfo = (EpisodeInfo) element;
                // getValue cannot miss, because the filter above already checked containsKey. The
                // result follows the order of the changed infos: infos for b then a give episodes
                // [b, a], and an eid listed twice yields its episode twice.
                Object matchedEpisode = kotlin.collections.MapsKt.getValue(episodesByEid, episodeInfo.getEid());

                matchedEpisodes.add(matchedEpisode);
            }

            filteredList = matchedEpisodes;
        }

        // An empty selection ends the handler without touching mReloadingEids or the store.
        if (!filteredList.isEmpty()) {

            // The status message is built but not written anywhere
            StringBuilder stringBuilder = new StringBuilder("ll->  reload local status ");

            ArrayList eids = new ArrayList(CollectionUtils.collectionSizeOrDefault(filteredList, 10));
            Iterator localIterator = filteredList.iterator();

            while (localIterator.hasNext()) {
                Object item = localIterator.next();
                Episode episode = (Episode) item;

                Intrinsics.checkExpressionValueIsNotNull(episode, "it");
                eids.add(episode.getEid());
            }


            stringBuilder.append((List) eids)
                    .toString();

            // The list is cleared first, so afterwards it holds exactly this selection's eids, in
            // selection order, not eids left from earlier events.
            this.fragment.mReloadingEids.clear();

            ArrayList reloadingEids = this.fragment.mReloadingEids;

            // The eids are collected again from the same selection for the fragment's own list.
            eids = new ArrayList(CollectionUtils.collectionSizeOrDefault(filteredList, 10));
            localIterator = filteredList.iterator();

            while (localIterator.hasNext()) {
                Object item = localIterator.next();
                Episode episode = (Episode) item;
                Intrinsics.checkExpressionValueIsNotNull(episode, "it");

                eids.add(episode.getEid());
            }
            reloadingEids.addAll(eids);

            ReducerFactory reducerFactory = this.fragment.getReducerFactory();
            // subscribe() with no arguments starts the async status action and discards what it
            // emits.
            reducerFactory.store.transform(new EpisodeStatusReducer.EpisodeStatusAsyncAction(reducerFactory.episodeHelper, filteredList, cid)).subscribe();
        }
    }
}
