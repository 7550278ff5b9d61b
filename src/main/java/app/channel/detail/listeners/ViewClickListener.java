/*
 * Click handler that calls the fragment's shareChannel with the clicked view each time its view is
 * clicked; it stores nothing but the fragment.
 */
package app.channel.detail.listeners;

import fm.welvilin.audio.radio.podcast.ui.detail.details.ChannelDetailFragment;

public final class ViewClickListener implements android.view.View.OnClickListener {
    private final ChannelDetailFragment fragment;

    public ViewClickListener(ChannelDetailFragment channelDetailFragment) {
        this.fragment = channelDetailFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        this.fragment.shareChannel(view);
    }
}
