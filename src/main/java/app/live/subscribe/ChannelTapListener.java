/*
 * Click handler that opens the detail page of the channel captured at construction; the clicked
 * view itself is ignored.
 */
package app.live.subscribe;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import app.deeplink.RouteLauncher;

public final class ChannelTapListener implements View.OnClickListener {
    public final Channel $channel;

    public ChannelTapListener(Channel channel) {
        this.$channel = channel;
    }

    public final void onClick(View view) {
        // The three string arguments after the channel are always passed empty.
        RouteLauncher.openChannelDetail(this.$channel, "", "", "");
    }
}
