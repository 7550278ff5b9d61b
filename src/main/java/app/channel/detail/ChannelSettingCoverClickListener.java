/*
 * Forwards each click, with its view, to the activity's onDecreaseSkipFirst.
 * ChannelSettingSaveClickListener is its counterpart and calls onIncreaseSkipFirst on the same
 * activity.
 */
package app.channel.detail;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;

public final class ChannelSettingCoverClickListener implements View.OnClickListener {
    private final ChannelSettingActivity activity;

    public ChannelSettingCoverClickListener(ChannelSettingActivity channelSettingActivity) {
        this.activity = channelSettingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onDecreaseSkipFirst(view);
    }
}
