/*
 * Runnable whose run calls the activity's showAutoDownloadHighlight. ChannelSettingLoadRunnable
 * makes the matching clear call.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;

public final class ChannelSettingRefreshRunnable implements Runnable {
    private final ChannelSettingActivity activity;

    public ChannelSettingRefreshRunnable(ChannelSettingActivity channelSettingActivity) {
        this.activity = channelSettingActivity;
    }

    @Override
    public void run() {
        this.activity.showAutoDownloadHighlight();
    }
}
