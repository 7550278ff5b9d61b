/*
 * Click listener bound to one activity. Every click on a view it is set on calls that activity's
 * onBackClick with the view.
 */
package base.activity.callbacks;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

public final class ViewClickListener implements View.OnClickListener {
    private final BaseActivity activity;

    public ViewClickListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackClick(view);
    }
}
