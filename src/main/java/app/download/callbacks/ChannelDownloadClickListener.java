/*
 * Handles a click on the downloaded channel screen by marking the refresh as manual and then
 * reloading.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadedChannelActivity;

public final class ChannelDownloadClickListener implements View.OnClickListener {

    public final DownloadedChannelActivity activity;
    public ChannelDownloadClickListener(DownloadedChannelActivity activity) {
       this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
       // The flag is set first, so it is already true while refresh runs.
       activity.mManualRefresh = true;
        activity.refresh(false);
    }
}
