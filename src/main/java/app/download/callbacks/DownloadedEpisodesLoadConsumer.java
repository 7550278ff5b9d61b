/*
 * Track event consumer for the downloaded screen that refreshes the status of episodes already
 * loaded in the activity's episode list store. It keeps only the changed records whose episode id
 * is in the loaded map, takes a clone of each matching episode, and hands the clones to the
 * store's episode reducer for an asynchronous status update.
 */
package app.download.callbacks;

import java.util.ArrayList;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;

import app.playback.event.TrackEvent;
import app.store.reducers.ReducerProvider;
import app.sync.entity.EpisodeInfo;
import app.live.room.setup.broadcaster.CollectionUtils;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedEpisodesLoadConsumer<T> implements Consumer<TrackEvent>
{
    public final DownloadedActivity activity;

    public DownloadedEpisodesLoadConsumer(DownloadedActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void accept(TrackEvent trackEvent)
    {
        ReducerProvider episodeListStore = activity.mEpisodeListStore;
        if (episodeListStore == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
            throw null;
        }
        // Loaded episodes keyed by eid; used both to filter records and to look up episodes below.
        LoadedEpisodes episodes = episodeListStore.store.getLoadedEpisodes();

        // Keep only the entries whose episodes are already loaded
        Iterable records = trackEvent.track.changedBatchData.flatten();
        ArrayList loadedInfos = new ArrayList();
        for (Object record : records)
        {
            if (episodes.containsKey(((EpisodeInfo) record).getEid()))
            {
                loadedInfos.add(record);
            }
        }

        // The helper's value, with 10 as its default, only sets the initial capacity.
        ArrayList clonedEpisodes = new ArrayList(CollectionUtils.collectionSizeOrDefault(loadedInfos, 10));
        for (EpisodeInfo info : (ArrayList<EpisodeInfo>) loadedInfos)
        {
            Object episode = episodes.get(info.getEid());
            // A missing or null entry throws a NullPointerException here.
            if (episode == null)
            {
                Intrinsics.throwNpe();
                throw null;
            }
            // The reducer receives each episode's clone() result, not the map's own object.
            clonedEpisodes.add(((Episode) episode).clone());
        }

        // The store field is read and checked again before the update.
        ReducerProvider store = activity.mEpisodeListStore;
        if (store == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
            throw null;
        }
        store.createEpisodeReducer().updateStatusAsync(clonedEpisodes);
    }
}
