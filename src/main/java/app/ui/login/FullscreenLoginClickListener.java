/*
 * Click listener that forwards each click, together with its view, to the bound full-screen login
 * screen's onPolicyClick.
 */
package app.ui.login;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity;

public final class FullscreenLoginClickListener implements View.OnClickListener {
    private final FullscreenLoginActivity activity;

    public FullscreenLoginClickListener(FullscreenLoginActivity fullscreenLoginActivity) {
        this.activity = fullscreenLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        // The screen receives the clicked view, so it can tell which view was pressed.
        this.activity.onPolicyClick(view);
    }
}
