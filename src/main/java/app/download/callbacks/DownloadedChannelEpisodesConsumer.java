/*
 * Reacts to a TrackEvent by finding which changed episode records are already loaded in the
 * activity's store, cloning those loaded Episode objects, and asking the store's episode reducer
 * to update their status asynchronously. Records whose eid is not in the loaded map are dropped,
 * so an event touching only unloaded episodes still calls the reducer, with an empty list.
 */
package app.download.callbacks;

import app.playback.event.TrackEvent;
import app.live.room.setup.broadcaster.CollectionUtils;
import app.sync.entity.EpisodeInfo;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class DownloadedChannelEpisodesConsumer<T> implements Consumer {
    public final DownloadedChannelActivity activity;

    public DownloadedChannelEpisodesConsumer(DownloadedChannelActivity downloadedChannelActivity) {
        this.activity = downloadedChannelActivity;
    }

    @Override
    public void accept(Object obj) {
        TrackEvent trackEvent = (TrackEvent) obj;
        LoadedEpisodes loadedEpisodes = this.activity.getStoreHelper().store.getLoadedEpisodes();
        // changedBatchData is flattened into one sequence of EpisodeInfo records before filtering.
        Iterable records = trackEvent.track.changedBatchData.flatten();
        ArrayList arrayList = new ArrayList();
        for (Object record : records) {
            if (loadedEpisodes.containsKey(((EpisodeInfo) record).getEid())) {
                arrayList.add(record);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault((Iterable) arrayList, 10));
        for (EpisodeInfo episodeInfo : (ArrayList<EpisodeInfo>) arrayList) {
            Object episode = loadedEpisodes.get(episodeInfo.getEid());
            if (episode != null) {
                // The reducer receives clones of the loaded episodes rather than the instances
                // held in the store.
                arrayList2.add(((Episode) episode).clone());
            } else {
                // The first pass kept only eids present in the map, so get is expected to return
                // non-null; a null result throws NullPointerException.
                Intrinsics.throwNpe();
                throw null;
            }
        }
        this.activity.getStoreHelper().createEpisodeReducer().updateStatusAsync(arrayList2);
    }
}
