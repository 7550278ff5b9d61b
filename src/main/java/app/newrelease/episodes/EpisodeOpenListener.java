/*
 * Handles a tap on an episode control in the tag fragment. It records the episode and source as
 * pending on the host activity, then starts a download from the tapped view if write permission is
 * granted.
 */
package app.newrelease.episodes;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.tracking.EpisodePositionListener;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseTagFragment;

public final class EpisodeOpenListener  implements EpisodePositionListener {

    public final NewReleaseTagFragment      fragment;

    public EpisodeOpenListener(NewReleaseTagFragment fragment) {
        this.fragment = fragment;
    }
        @Override
        public final void onEpisodePositionClick(View view, Episode episode, int pos)
        {

            NewReleaseTagFragment fragment = this.fragment;
            FragmentActivity activity = fragment.getActivity();
            // When the host is not a BaseActivity, the tap does nothing.
            BaseActivity baseActivity = (BaseActivity)(!(activity instanceof BaseActivity) ? null : activity);
            if (baseActivity != null)
            {
                // These are stored before the permission check, so the activity still holds the
                // episode and source if permission has to be requested first.
                baseActivity.pendingEpisode      = episode;
                baseActivity.pendingPlaySource   = "new_releases";

                // The download starts here only when requestWritePermission returns true.
                if (baseActivity.requestWritePermission())
                    fragment.getDownloadManager().downloadEpisodeFromView(view, episode, "new_releases");
            }
        }
}
