/*
 * Channel click callback for the share import screen that passes the clicked channel to the
 * activity's logChannelClick and does nothing else with the click.
 */
package app.channel.share;

import app.tracking.ChannelCallback;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.ui.subscribed.ChannelsShareImportActivity;

public final class ShareImportChannelListener implements ChannelCallback {

    private final ChannelsShareImportActivity activity;

    public ShareImportChannelListener(ChannelsShareImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChannelClicked(Channel channel) {
        activity.logChannelClick(channel);
    }
}
