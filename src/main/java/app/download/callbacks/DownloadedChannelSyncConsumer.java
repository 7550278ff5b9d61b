/*
 * Rebuilds the downloaded-channel list when the download store emits. It takes this channel's
 * episodes with status 1, wraps each as a DownloadEpisode, and merges them with the store's loaded
 * episodes. It then asks the episode-list store to update status for any merged episode it does
 * not yet hold, and finally refreshes the views. The activity's cid and mEpisodeListStore must
 * both be set, otherwise the method throws before any view update.
 */
package app.download.callbacks;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.store.reducers.ReducerProvider;
import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class DownloadedChannelSyncConsumer<T> implements Consumer {
    public final DownloadedChannelActivity activity;

    public DownloadedChannelSyncConsumer(DownloadedChannelActivity downloadedChannelActivity) {
        this.activity = downloadedChannelActivity;
    }

    @Override
    public void accept(Object obj) {
        DownloadEpisodes downloadEpisodes = (DownloadEpisodes) obj;
        // A single status value, 1, is passed to getDataByCid as the filter.
        List statuses = CollectionUtils.listOf(Integer.valueOf(1));
        String str = this.activity.cid;
        // A null cid skips all work and ends in a NullPointerException.
        if (str != null) {
            Iterable dataByCid = downloadEpisodes.getDataByCid(statuses, str);
            ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(dataByCid, 10));
            for (EpisodeEntity episodeEntity : (Iterable<EpisodeEntity>) dataByCid) {
                arrayList.add(new DownloadEpisode(episodeEntity));
            }
            DownloadedChannelActivity downloadedChannelActivity = this.activity;
            // The previous downloadEpisodes is not passed to this merge; the new value comes only
            // from the loaded episodes and the list just built.
            downloadedChannelActivity.downloadEpisodes = DownloadedChannelActivity.mergeEpisodes(downloadedChannelActivity, downloadedChannelActivity.getStoreHelper().store.getLoadedEpisodes(), arrayList);
            DownloadedChannelActivity downloadedChannelActivity2 = this.activity;
            Iterable iterable = downloadedChannelActivity2.downloadEpisodes;
            ReducerProvider reducerProvider = downloadedChannelActivity2.mEpisodeListStore;
            if (reducerProvider != null) {
                // Eids already loaded in mEpisodeListStore; the loop below keeps only downloads
                // missing from it. Example: downloads a, b and c with a and c loaded leaves a list
                // holding just b.
                Set<String> keySet = reducerProvider.store.getLoadedEpisodes().keySet();
                Intrinsics.checkExpressionValueIsNotNull(keySet, "mEpisodeListStore.store.episodes().keys");
                ArrayList arrayList2 = new ArrayList();
                for (Object item : iterable) {
                    if (!keySet.contains(((DownloadEpisode) item).getEid())) {
                        arrayList2.add(item);
                    }
                }
                // The reducer call is skipped when every download is already loaded, but the views
                // are still refreshed.
                if (!arrayList2.isEmpty()) {
                    ReducerProvider reducerProvider2 = downloadedChannelActivity2.mEpisodeListStore;
                    if (reducerProvider2 != null) {
                        reducerProvider2.createEpisodeReducer().updateStatusAsync(arrayList2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
                        throw null;
                    }
                }
                // updateViews runs right after the status request is issued; since that request is
                // async, it may finish later.
                this.activity.updateViews(true);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
