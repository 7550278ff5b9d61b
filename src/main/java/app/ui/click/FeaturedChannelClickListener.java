/*
 * Click listener for a channel row's subscribe control. It calls
 * FeaturedChannelVListAdapter.onSubscribeClick with the row holder and Summary captured at
 * construction, followed by the clicked view. Both captured values are final, so rebinding the row
 * to a different summary needs a new listener.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary;
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedChannelVListAdapter;

public final class FeaturedChannelClickListener implements View.OnClickListener {

    private final FeaturedChannelVListAdapter adapter;
    private final FeaturedChannelVListAdapter.ChannelViewHolder holder;
    private final Summary summary;

    public FeaturedChannelClickListener(FeaturedChannelVListAdapter adapter,
        FeaturedChannelVListAdapter.ChannelViewHolder holder, Summary summary) {
        this.adapter = adapter;
        this.holder = holder;
        this.summary = summary;
    }

    @Override
    public final void onClick(View view) {
        adapter.onSubscribeClick(holder, summary, view);
    }
}
