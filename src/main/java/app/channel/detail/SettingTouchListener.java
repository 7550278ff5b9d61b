/*
 * Touch listener that delegates to the activity's onMainContentTouch and returns its result, so
 * that method alone decides whether the touch is consumed.
 */
package app.channel.detail;

import android.view.MotionEvent;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelSettingActivity;

public final class SettingTouchListener implements View.OnTouchListener {

    private final ChannelSettingActivity activity;

    public SettingTouchListener(ChannelSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return activity.onMainContentTouch(view, motionEvent);
    }
}
