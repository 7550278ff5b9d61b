/*
 * Handles a fresh LoadedEpisodes snapshot for the downloaded-channel screen: merges it with the
 * activity's current download list through mergeEpisodes, stores the result back on the activity,
 * then refreshes the views.
 */
package app.download.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadedChannelLoadConsumer<T> implements Consumer {
    public final DownloadedChannelActivity activity;

    public DownloadedChannelLoadConsumer(DownloadedChannelActivity downloadedChannelActivity) {
        this.activity = downloadedChannelActivity;
    }

    @Override
    public void accept(Object obj) {
        LoadedEpisodes loadedEpisodes = (LoadedEpisodes) obj;
        DownloadedChannelActivity downloadedChannelActivity = this.activity;
        Intrinsics.checkExpressionValueIsNotNull(loadedEpisodes, "it");
        // The existing downloadEpisodes is passed into the merge, so earlier downloads take part
        // in the new list.
        downloadedChannelActivity.downloadEpisodes = DownloadedChannelActivity.mergeEpisodes(downloadedChannelActivity, loadedEpisodes, this.activity.downloadEpisodes);
        // Refreshes with false here, whereas the download-sync consumer passes true.
        this.activity.updateViews(false);
    }
}
