/*
 * Starts a selection action mode when an episode row in the tag fragment is long-pressed. It hands
 * the list adapter's callback to the hosting activity and stores the resulting mode back on the
 * adapter.
 */
package app.newrelease.episodes;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.FragmentActivity;

import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;

public final class ActionModeLongClickListener implements View.OnLongClickListener{

    public final NewReleaseTagFragment fragment;
    public ActionModeLongClickListener(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }
        @Override
        public final boolean onLongClick(View view)
        {
            // With one or more episodes already selected, the long press starts nothing and is
            // only consumed.
            if (fragment.getListAdapter().getSelectedEpisodeSize() == 0)
            {
                FragmentActivity activity = fragment.getActivity();
                NewReleaseActivity activity1 = (NewReleaseActivity) (activity instanceof NewReleaseActivity ? activity : null);


                // If the host is not a NewReleaseActivity, null is stored, which clears any
                // earlier mode reference on the adapter.
                ActionMode  actionnMode = ((activity1 != null ) ? activity1.startSupportActionMode(fragment.getListAdapter().actionModeCallback) : null);

                fragment.getListAdapter().actionMode = actionnMode;
            }
            // Returning true consumes the long press whether or not a mode was started.
            return true;
        }
}
