/*
 * Long-press listener for a channel row that asks the summary list adapter to show the subscribe
 * hint for the captured holder. It returns true so the long press counts as consumed.
 */
package app.ui.click;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.discovery.featured.SummaryListAdapter;

public final class ChannelLongClickListener implements View.OnLongClickListener {
    private final SummaryListAdapter.ChannelViewHolder holder;

    public ChannelLongClickListener(SummaryListAdapter.ChannelViewHolder channelViewHolder) {
        this.holder = channelViewHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        SummaryListAdapter.showSubscribeHint(this.holder, view);
        return true;
    }
}
