/*
 * Stateless click listener, shared as INSTANCE, that hands every click to the downloading
 * activity's static action handler.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadingActivity;

public final class DownloadingActionClickListener implements View.OnClickListener
{
    public static final DownloadingActionClickListener INSTANCE = new DownloadingActionClickListener();

    private DownloadingActionClickListener()
    {
    }

    @Override
    public final void onClick(View v)
    {
        DownloadingActivity.onActionClick(v);
    }
}
