/*
 * Click handler for a channel row in the subscribed list: with no action mode active it opens the
 * channel through the adapter's listener, otherwise it passes the row's view and adapter position
 * to the adapter's action-mode selection update.
 */
package app.channel.share;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ListViewHolder;
import fm.welvilin.audio.radio.podcast.ui.subscribed.SubscribedContentAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ListItemClickListener implements View.OnClickListener {

    public final ListViewHolder holder;
    public final SubscribedContentAdapter adapter;
    public final Channel channel;

    public ListItemClickListener(ListViewHolder holder, SubscribedContentAdapter adapter, Channel channel) {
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
