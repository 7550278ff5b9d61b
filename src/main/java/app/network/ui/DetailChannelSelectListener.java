/*
 * Implements ChannelCallback for the network detail screen by forwarding each clicked channel
 * straight to NetworkDetailActivity.onChannelClick, unlike the channel screen's listener, which
 * calls onChannelSelected.
 */
package app.network.ui;

import app.tracking.ChannelCallback;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkDetailActivity;

public final class DetailChannelSelectListener implements ChannelCallback {
    private final NetworkDetailActivity activity;

    public DetailChannelSelectListener(NetworkDetailActivity networkDetailActivity) {
        this.activity = networkDetailActivity;
    }

    @Override // app.tracking.ChannelCallback
    public final void onChannelClicked(Channel channel) {
        this.activity.onChannelClick(channel);
    }
}
