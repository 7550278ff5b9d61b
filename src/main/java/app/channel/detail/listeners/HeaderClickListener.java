/*
 * Click handler that forwards every click on its view to the fragment's onExpandClick, passing the
 * clicked view; it keeps only the fragment reference.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class HeaderClickListener implements android.view.View.OnClickListener {
    private final ChannelDetailFragment fragment;

    public HeaderClickListener(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.fragment.onExpandClick(view);
    }
}
