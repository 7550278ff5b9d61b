/*
 * Forwards a click to the main activity's onPopupClose together with the tag fixed at
 * construction, so each tag needs its own listener instance.
 */
package app.main.rx;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

public final class MainTabClickListener implements View.OnClickListener {
    private final MainActivity activity;
    private final String tag;

    public MainTabClickListener(MainActivity mainActivity, String str) {
        this.activity = mainActivity;
        this.tag = str;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onPopupClose(this.tag, view);
    }
}
