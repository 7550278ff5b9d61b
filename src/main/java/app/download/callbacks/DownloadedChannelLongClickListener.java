/*
 * Long press on the downloaded-channel screen starts selection action mode, but only when no
 * episode is already selected.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;

public final class DownloadedChannelLongClickListener implements View.OnLongClickListener
{
    public final DownloadedChannelActivity activity;

    public DownloadedChannelLongClickListener(final DownloadedChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(final View view) {
        if (this.activity.getEpisodeAdapter().getSelectedEpisodeSize() == 0) {
            final DownloadedChannelActivity activity = this.activity;
            // The new mode is stored on the activity and then given to the adapter, so both refer
            // to the same mode.
            activity.mActionMode = activity.startSupportActionMode(activity.getEpisodeAdapter().actionModeCallback);
            this.activity.getEpisodeAdapter().actionMode = this.activity.mActionMode;
        }
        // Returns true in every case, so the press is consumed even when no mode starts.
        return true;
    }
}
