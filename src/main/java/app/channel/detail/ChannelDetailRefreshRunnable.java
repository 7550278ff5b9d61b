/*
 * Runnable whose run calls the activity's openChannelSettings with no arguments. The only state it
 * holds is that activity reference.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

public final class ChannelDetailRefreshRunnable implements Runnable {
    private final ChannelDetailActivity activity;

    public ChannelDetailRefreshRunnable(ChannelDetailActivity channelDetailActivity) {
        this.activity = channelDetailActivity;
    }

    @Override
    public void run() {
        this.activity.openChannelSettings();
    }
}
