/*
 * Handles a click on the channel episode screen. While the fragment has no channel yet, it asks
 * the hosting activity to reload the channel data; once a channel is present, it opens the channel
 * settings instead.
 */
package app.channel.episode.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment;

/**
 * Reloads the channel while it is not loaded yet, otherwise opens its settings.
 */
public final class ChannelEpisodeClickListener implements View.OnClickListener {
    public final ChannelEpisodeFragment fragment;

    public ChannelEpisodeClickListener(ChannelEpisodeFragment channelEpisodeFragment) {
        this.fragment = channelEpisodeFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.fragment.channel == null) {
            // The cast assumes the fragment is hosted by ChannelDetailActivity. When the fragment
            // is detached, getActivity returns null and the click does nothing.
            ChannelDetailActivity channelDetailActivity = (ChannelDetailActivity) this.fragment.getActivity();
            if (channelDetailActivity != null) {
                channelDetailActivity.loadChannelData();
                return;
            }
            return;
        }
        this.fragment.openChannelSettings();
    }
}
