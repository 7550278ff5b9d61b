/*
 * Click handler for a channel in the recommendations list that reports the click through the
 * adapter's channel position listener.
 */
package search.channel.callbacks;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsRecommendAdapter;

import app.tracking.ChannelPositionListener;

public final class RecommendItemClickListener implements View.OnClickListener {
    public final SearchChannelsRecommendAdapter adapter;
    public final Channel channel;
    public final BaseViewHolder holder;

    public RecommendItemClickListener(SearchChannelsRecommendAdapter searchChannelsRecommendAdapter, Channel channel, BaseViewHolder baseViewHolder) {
        this.adapter = searchChannelsRecommendAdapter;
        this.channel = channel;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        ChannelPositionListener channelPositionListener = this.adapter.channelImpListener;
        // The listener field on the adapter may be null; in that case the click is ignored.
        if (channelPositionListener != null) {
            // The position is read when the click happens, through getLayoutPosition, so it is the
            // row's current place in the layout and not its place when this listener was made.
            channelPositionListener.onChannelPosition(view, this.channel, this.holder.getLayoutPosition());
        }
    }
}
