/*
 * Stateless click listener, shared as INSTANCE, that passes every click to the downloading
 * activity's static view click handler.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadingActivity;

public final class DownloadingViewClickListener implements View.OnClickListener
{
    public static final DownloadingViewClickListener INSTANCE = new DownloadingViewClickListener();

    private DownloadingViewClickListener()
    {
    }

    @Override
    public final void onClick(View v)
    {
        DownloadingActivity.onViewClick(v);
    }
}
