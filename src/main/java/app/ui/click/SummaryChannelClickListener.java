/*
 * Click listener tied to one channel row. It keeps the SummaryListAdapter, the row's
 * ChannelViewHolder and its Summary, and each click calls onSubscribeClick with holder, summary
 * and the clicked view, in that order.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.SummaryListAdapter;

public final class SummaryChannelClickListener implements View.OnClickListener {
    private final SummaryListAdapter adapter;
    private final SummaryListAdapter.ChannelViewHolder holder;
    private final Summary summary;

    public SummaryChannelClickListener(SummaryListAdapter summaryListAdapter, SummaryListAdapter.ChannelViewHolder channelViewHolder, Summary summary) {
        this.adapter = summaryListAdapter;
        this.holder = channelViewHolder;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onSubscribeClick(this.holder, this.summary, view);
    }
}
