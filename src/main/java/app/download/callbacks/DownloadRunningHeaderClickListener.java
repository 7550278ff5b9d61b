/*
 * Click listener for a batch header row: it forwards the row position, that header's view holder
 * and the clicked view to the adapter's batch click handler.
 */
package app.download.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.download.DownloadRunningAdapter;

public final class DownloadRunningHeaderClickListener implements View.OnClickListener
{
    private final DownloadRunningAdapter adapter;

    /**
     * Captured when the listener is made; the field is final, so it keeps its first value if rows
     * later shift.
     */
    private final int position;

    private final DownloadRunningAdapter.DownloadingHeaderViewHolder header;

    public DownloadRunningHeaderClickListener(DownloadRunningAdapter adapter, int position, DownloadRunningAdapter.DownloadingHeaderViewHolder header)
    {
        this.adapter = adapter;
        this.position = position;
        this.header = header;
    }

    @Override
    public final void onClick(View v)
    {
        adapter.onBatchClick(position, header, v);
    }
}
