/*
 * Action-mode handler for selected episodes on the downloaded-channel screen. Add-to-playlist
 * copies the selection into the arguments of a playlist bottom sheet with source download and
 * shows it through the activity's support fragment manager. Mark-as-played passes the list and
 * flag to the activity. The download action deletes the selected downloads only when its flag is
 * false.
 */
package app.download.callbacks;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.os.Bundle;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;
import fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedChannelPlaylistListener implements EpisodeAdapter.ActionModeHandler
{
    public final DownloadedChannelActivity activity;

    public DownloadedChannelPlaylistListener(final DownloadedChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAddToPlaylistClick(final List<Episode> list, final boolean b) {
        Intrinsics.checkParameterIsNotNull(list, "episodes");
        final FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "supportFragmentManager");
        // The selection is copied into a new ArrayList, which the bundle needs as its list type.
        final ArrayList<Episode> list2 = new ArrayList<Episode>(list);
        Intrinsics.checkParameterIsNotNull(supportFragmentManager, "supportFragmentManager");
        Intrinsics.checkParameterIsNotNull(list2, "episodes");
        // These checks are on string literals, so they cannot fail.
        Intrinsics.checkParameterIsNotNull("download", "category");
        // An empty selection returns without showing anything.
        if (list2.size() > 0) {
            final ArrayList<Episode> eps = new ArrayList<Episode>(list2);
            Intrinsics.checkParameterIsNotNull(eps, "eps");
            Intrinsics.checkParameterIsNotNull("download", "f");
            final AddToPlaylistBottomDialogFragment addToPlaylistBottomDialogFragment = new AddToPlaylistBottomDialogFragment();
            final Bundle arguments = new Bundle();
            // Episodes go in as a parcelable list, so the sheet reads them from its arguments
            // bundle.
            arguments.putParcelableArrayList("episodes", (ArrayList)eps);
            arguments.putString("from", "download");
            addToPlaylistBottomDialogFragment.setArguments(arguments);
            try {
                // show() commits a transaction and can throw, for example after the activity has
                // saved its state; the catch then adds the same fragment with
                // commitAllowingStateLoss so the sheet still appears, though it may be lost if
                // state is later restored.
                addToPlaylistBottomDialogFragment.show(supportFragmentManager, "add to playlist");
            }
            catch (Exception ex) {
                // Fall back to a transaction that allows state loss
                final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.beginTransaction()");
                transaction.add(addToPlaylistBottomDialogFragment, "add to playlist");
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void onMarkAsPlayedClick(final List<Episode> list, final boolean b) {
        Intrinsics.checkParameterIsNotNull(list, "episodes");
        // The flag b is passed through unchanged to the activity.
        DownloadedChannelActivity.markEpisodesPlayedStatus(this.activity, list, b);
    }

    @Override
    public void onDownloadClick(final List<Episode> list, final boolean b) {
        Intrinsics.checkParameterIsNotNull(list, "episodes");
        // Only a false flag deletes; with true this handler does nothing.
        if (!b) {
            DownloadedChannelActivity.handleDeleteDownloaded(this.activity, list);
        }
    }
}
