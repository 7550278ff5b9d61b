/*
 * Runnable whose run calls the activity's clearAutoDownloadHighlight.
 * ChannelSettingRefreshRunnable makes the matching showAutoDownloadHighlight call.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;

public final class ChannelSettingLoadRunnable implements Runnable {
    private final ChannelSettingActivity activity;

    public ChannelSettingLoadRunnable(ChannelSettingActivity channelSettingActivity) {
        this.activity = channelSettingActivity;
    }

    @Override
    public void run() {
        this.activity.clearAutoDownloadHighlight();
    }
}
