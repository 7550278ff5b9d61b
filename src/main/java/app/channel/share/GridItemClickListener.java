/*
 * Click handler for a channel cell in the subscribed grid: with no action mode active it opens the
 * channel through the adapter's listener, otherwise it passes the cell's view and adapter position
 * to the adapter's action-mode selection update.
 */
package app.channel.share;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.subscribed.GridViewHolder;
import fm.welvilin.audio.radio.podcast.ui.subscribed.SubscribedContentAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class GridItemClickListener implements View.OnClickListener {

    public final GridViewHolder holder;
    public final SubscribedContentAdapter adapter;
    public final Channel channel;

    public GridItemClickListener(GridViewHolder holder, SubscribedContentAdapter adapter, Channel channel) {
        this.holder = holder;
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public final void onClick(View v) {

        // A null action mode is plain browsing; any active mode sends the click to selection
        // instead.
        if (adapter.mActionMode == null) {
            adapter.mListener.onChannelClick(v, channel);
        } else {
            View itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            adapter.updateActionModeSelected(itemView, holder.getAdapterPosition());

        }
    }
}
