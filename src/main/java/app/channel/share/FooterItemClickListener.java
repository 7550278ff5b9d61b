/*
 * Click handler for a channel in the subscribed-content footer that forwards the first click on a
 * channel not yet subscribed to the footer adapter's event log listener, together with the
 * holder's layout position.
 */
package app.channel.share;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.subscribed.SubscribedContentFooterAdapter;

public final class FooterItemClickListener implements View.OnClickListener {

    public final SubscribedContentFooterAdapter footerAdapter;
    public final Channel channel;
    public final BaseViewHolder holder;

    public FooterItemClickListener(SubscribedContentFooterAdapter footerAdapter, Channel channel, BaseViewHolder holder) {
        this.footerAdapter = footerAdapter;
        this.channel = channel;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        // Only channels that are not subscribed yet react to the click, and only once.
        if (!(footerAdapter.subscribedCids != null && footerAdapter.subscribedCids.contains(channel.getCid()))) {
            // A null subscribedCids set counts as no subscriptions, so every channel passes;
            // clearing the listener makes later taps on this view do nothing.
            v.setOnClickListener(null);
            if (footerAdapter.eventLogListener != null) {
                footerAdapter.eventLogListener.onChannelClick(v, channel, holder.getLayoutPosition());
            }
        }
    }
}
