/*
 * Header click listener for OpmlSelectChannelAdapter that passes the header view holder captured
 * at construction and the clicked view to onSelectAllClick.
 */
package app.ui.settings.opml.adapter;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.settings.opml.OpmlSelectChannelAdapter;

public final class HeaderClickListener implements View.OnClickListener {
    private final OpmlSelectChannelAdapter adapter;
    private final OpmlSelectChannelAdapter.SelectChannelHeaderViewHolder holder;

    public HeaderClickListener(OpmlSelectChannelAdapter adapter, OpmlSelectChannelAdapter.SelectChannelHeaderViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.onSelectAllClick(holder, view);
    }
}
