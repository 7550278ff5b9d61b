/*
 * Forwards each click, with its view, to the activity's onIncreaseSkipFirst.
 * ChannelSettingCoverClickListener is the counterpart that calls onDecreaseSkipFirst.
 */
package app.channel.detail;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;

public final class ChannelSettingSaveClickListener implements View.OnClickListener {
    private final ChannelSettingActivity activity;

    public ChannelSettingSaveClickListener(ChannelSettingActivity channelSettingActivity) {
        this.activity = channelSettingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onIncreaseSkipFirst(view);
    }
}
