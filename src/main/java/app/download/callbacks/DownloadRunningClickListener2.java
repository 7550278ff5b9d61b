/*
 * Click listener that asks the running-downloads adapter to show its delete-all dialog, passing
 * along the view that was clicked.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadRunningAdapter;

public final class DownloadRunningClickListener2 implements View.OnClickListener
{
    private final DownloadRunningAdapter adapter;

    public DownloadRunningClickListener2(DownloadRunningAdapter adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v)
    {
        adapter.showDeleteAllDialog(v);
    }
}
