/*
 * Checked-change listener that forwards the toggled button and its new checked state to the
 * ChannelSettingActivity's onShowAfterSubCheckedChanged; it holds only the activity given at
 * construction.
 */
package app.channel.detail;

import android.widget.CompoundButton;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;

public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {

    private final ChannelSettingActivity activity;

    public SettingCheckedListener(ChannelSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean changedIsInChecked) {
        activity.onShowAfterSubCheckedChanged(compoundButton, changedIsInChecked);
    }
}
