/*
 * Adapts ChannelCallback to NetworkChannelActivity by forwarding each clicked channel unchanged to
 * the activity's onChannelSelected, which decides what the selection does.
 */
package app.network.ui;

import app.tracking.ChannelCallback;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.network.NetworkChannelActivity;

public final class ChannelSelectListener implements ChannelCallback {
    private final NetworkChannelActivity activity;

    public ChannelSelectListener(NetworkChannelActivity networkChannelActivity) {
        this.activity = networkChannelActivity;
    }

    @Override // app.tracking.ChannelCallback
    public final void onChannelClicked(Channel channel) {
        this.activity.onChannelSelected(channel);
    }
}
