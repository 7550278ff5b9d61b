package app.download.callbacks;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.data.EpisodeDownloadController;
import app.live.room.setup.broadcaster.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * <p>
 * used when snack bar dismissed without undo
 * {@link BaseTransientBottomBar.BaseCallback}
 */
public final class SnackbarUndoCallback extends BaseTransientBottomBar.BaseCallback {
    public final List episodes;
    public final DownloadedTagFragment fragment;

    /**
     * @param transientBottomBar *
     * @param event              Can be one of {@link BaseTransientBottomBar.BaseCallback#DISMISS_EVENT_TIMEOUT},
     *                           {@link BaseTransientBottomBar.BaseCallback#DISMISS_EVENT_SWIPE}, {@link BaseTransientBottomBar.BaseCallback#DISMISS_EVENT_ACTION}, or {@link
     *                           BaseTransientBottomBar.BaseCallback#DISMISS_EVENT_MANUAL}.
     */
    @Override
    public void onDismissed(Object transientBottomBar, int event) {
        // Every dismissal except event 1 (DISMISS_EVENT_ACTION in the Material library) marks the
        // snackbar dismissed and deletes the episodes' downloads.
        if (event != 1) {
            fragment.mSnackBarDismissed = true;

            // The size only sets the initial capacity; the list grows to hold every eid.
            ArrayList<String> eids = new ArrayList<>(CollectionUtils.sizeOrDefault(episodes, 10));
            Iterator iter = episodes.iterator();
            while (iter.hasNext())
                eids.add(((Episode) iter.next()).getEid());

            EpisodeDownloadController mDownloadManager = fragment.mDownloadManager;
            // The throw stops the callback, so no downloads are deleted without a manager.
            if (mDownloadManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mDownloadManager");
                throw null;
            }
            mDownloadManager.deleteEpisodes(eids);
        }
    }

    /**
     * Holds the fragment and the episodes whose downloads are deleted on dismissal.
     */
    public SnackbarUndoCallback(DownloadedTagFragment fragment, List episodes) {
        super();
        this.fragment = fragment;
        this.episodes = episodes;
    }
}
