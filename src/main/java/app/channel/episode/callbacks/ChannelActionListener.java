/*
 * Click handler that opens the detail screen of the channel captured at construction, passing the
 * bottom fragment's source along.
 */
package app.channel.episode.callbacks;

import android.view.View;

import app.deeplink.RouteLauncher;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;

public final class ChannelActionListener implements View.OnClickListener {
    public final Channel channel;
    public final EpisodeDetailBottomFragment fragment;

    public ChannelActionListener(EpisodeDetailBottomFragment fragment,
                                 Channel channel) {
        this.fragment = fragment;
        this.channel = channel;
    }

    @Override
    public final void onClick(View view) {
        // Both middle arguments are always empty strings, and mSource is read when the click
        // happens, not when the listener is built.
        RouteLauncher.openChannelDetail(channel, "", "", fragment.mSource);
    }
}
