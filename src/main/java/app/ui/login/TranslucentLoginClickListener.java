/*
 * Click listener bound to a translucent full-screen login screen; each click calls that screen's
 * onBackClicked with the clicked view.
 */
package app.ui.login;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.login.TranslucentFullscreenLoginActivity;

public final class TranslucentLoginClickListener implements View.OnClickListener {
    private final TranslucentFullscreenLoginActivity activity;

    public TranslucentLoginClickListener(TranslucentFullscreenLoginActivity translucentFullscreenLoginActivity) {
        this.activity = translucentFullscreenLoginActivity;
    }

    @Override
    public final void onClick(View view) {
        // The view is passed through unchanged, and any screen closing or navigation is left to
        // onBackClicked.
        this.activity.onBackClicked(view);
    }
}
