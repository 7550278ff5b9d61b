/*
 * Click listener for a channel row's action. It calls FeaturedChannelVListAdapter.onItemClick with
 * the row holder and Summary captured at construction, followed by the clicked view. Holder and
 * summary are fixed when the listener is created, so rebinding the row to another item needs a new
 * listener.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedChannelVListAdapter;

public final class FeaturedChannelActionClickListener implements View.OnClickListener {

    private final FeaturedChannelVListAdapter adapter;
    private final FeaturedChannelVListAdapter.ChannelViewHolder holder;
    private final Summary summary;

    public FeaturedChannelActionClickListener(FeaturedChannelVListAdapter adapter,
        FeaturedChannelVListAdapter.ChannelViewHolder holder, Summary summary) {
        this.adapter = adapter;
        this.holder = holder;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        adapter.onItemClick(holder, summary, view);
    }
}
