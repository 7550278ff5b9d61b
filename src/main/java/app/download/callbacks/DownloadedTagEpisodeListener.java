/*
 * Action-mode handler for selected episodes in the downloaded tags fragment. Add-to-playlist needs
 * the host activity: it returns at once when the fragment has none, otherwise it shows a playlist
 * bottom sheet with the copied selection and source download. Mark-as-played passes the list and
 * flag to the fragment. The download action deletes the selected downloads only when its flag is
 * false.
 */
package app.download.callbacks;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedTagFragment;
import fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistBottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedTagEpisodeListener implements EpisodeAdapter.ActionModeHandler {
    public final DownloadedTagFragment tagFragment;
    
    public DownloadedTagEpisodeListener(final DownloadedTagFragment fragment) {
        this.tagFragment = fragment;
    }
    
    @Override
    public void onAddToPlaylistClick(final List<Episode> list, final boolean b) {
        Intrinsics.checkParameterIsNotNull(list, "episodes");
        // A detached fragment has no activity, so the click does nothing.
        if (this.tagFragment.getActivity() == null) {
            return;
        }
        final FragmentActivity activity = this.tagFragment.getActivity();
        // getActivity() is read again; if it became null after the check above, a
        // NullPointerException is thrown.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        // The sheet is hosted by the activity's support manager, not the fragment's child manager.
        final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity!!.supportFragmentManager");
        // Copied into a new ArrayList, the type the bundle needs.
        final ArrayList<Episode> list2 = new ArrayList<Episode>(list);
        Intrinsics.checkParameterIsNotNull(supportFragmentManager, "supportFragmentManager");
        Intrinsics.checkParameterIsNotNull(list2, "episodes");
        // Checks on string literals, which cannot fail.
        Intrinsics.checkParameterIsNotNull("download", "category");
        // An empty selection shows nothing.
        if (list2.size() > 0) {
            final ArrayList<Episode> eps = new ArrayList<Episode>(list2);
            Intrinsics.checkParameterIsNotNull(eps, "eps");
            Intrinsics.checkParameterIsNotNull("download", "f");
            final AddToPlaylistBottomDialogFragment addToPlaylistBottomDialogFragment = new AddToPlaylistBottomDialogFragment();
            final Bundle arguments = new Bundle();
            // The sheet reads the episodes back from its arguments as a parcelable list.
            arguments.putParcelableArrayList("episodes", (ArrayList)eps);
            arguments.putString("from", "download");
            addToPlaylistBottomDialogFragment.setArguments(arguments);
            try {
                // show() can throw, for example once the activity has saved its state; the catch
                // then adds the same fragment with commitAllowingStateLoss so the sheet still
                // shows, though it may be lost if state is restored.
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
        // The flag b reaches the fragment unchanged.
        DownloadedTagFragment.markEpisodesPlayedStatus(this.tagFragment, list, b);
    }
    
    @Override
    public void onDownloadClick(final List<Episode> list, final boolean b) {
        Intrinsics.checkParameterIsNotNull(list, "episodes");
        // Deletes only when the flag is false; true leaves the downloads alone.
        if (!b) {
            DownloadedTagFragment.handleDeleteDownloaded(this.tagFragment, list);
        }
    }
}
