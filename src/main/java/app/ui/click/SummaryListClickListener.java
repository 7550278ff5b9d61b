/*
 * Click listener for one channel row. It passes the captured Summary, the ChannelViewHolder and
 * the clicked view, in that order, to SummaryListAdapter.onChannelClick; the adapter, summary and
 * holder are all fixed at construction.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.SummaryListAdapter;

public final class SummaryListClickListener implements View.OnClickListener {
    private final SummaryListAdapter adapter;
    private final Summary summary;
    private final SummaryListAdapter.ChannelViewHolder holder;

    public SummaryListClickListener(SummaryListAdapter summaryListAdapter, Summary summary, SummaryListAdapter.ChannelViewHolder channelViewHolder) {
        this.adapter = summaryListAdapter;
        this.summary = summary;
        this.holder = channelViewHolder;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onChannelClick(this.summary, this.holder, view);
    }
}
