/*
 * Click listener that sends every click to onDebugTap of the AboutActivity it was built with,
 * passing the clicked view through unchanged.
 */
package app.settings.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.settings.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {
    private final AboutActivity activity;

    public AboutClickListener(AboutActivity aboutActivity) {
        this.activity = aboutActivity;
    }

    public final void onClick(View view) {
        this.activity.onDebugTap(view);
    }
}
