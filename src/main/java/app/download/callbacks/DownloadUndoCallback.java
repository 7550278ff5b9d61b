/*
 * Runs when a snackbar closes and deletes the given downloaded episodes through the activity's
 * download manager. It does nothing when the dismissal came from tapping the snackbar's action.
 */
package app.download.callbacks;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.live.room.setup.broadcaster.CollectionUtils;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;

import java.util.ArrayList;
import java.util.List;

public final class DownloadUndoCallback extends BaseTransientBottomBar.BaseCallback {
    public final DownloadedChannelActivity activity;
    public final List<Episode> episodes;

    public DownloadUndoCallback(DownloadedChannelActivity activity, List<Episode> episodes) {
        this.activity = activity;
        this.episodes = episodes;
    }

    @Override
    public void onDismissed(Object transientBottomBar, int event) {
        // Delete the episodes unless the snackbar's action was taken.
        if (event != Snackbar.Callback.DISMISS_EVENT_ACTION) {
            // The activity's pendingUndo flag is set before the delete request is issued.
            activity.pendingUndo = true;
            // Only the eids are collected, in list order. An empty episode list still calls
            // deleteEpisodes, with an empty list.
            ArrayList<String> eids = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(episodes, 10));
            for (Episode episode : episodes) {
                eids.add(episode.getEid());
            }
            activity.downloadManager.deleteEpisodes(eids);
        }
    }
}
