/*
 * Click listener bound to one activity. Every click on a view it is set on calls that activity's
 * onBatteryIgnoreClick with the view.
 */
package base.activity.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

public final class ViewTapListener implements View.OnClickListener {
    private final BaseActivity activity;

    public ViewTapListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBatteryIgnoreClick(view);
    }
}
