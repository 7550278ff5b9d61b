/*
 * Holds the FirstGuideImportActivity it forwards to and adds no logic of its own, so any change to
 * what the click does belongs in the activity.
 */
package app.ui.settings.opml.adapter;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.settings.opml.FirstGuideImportActivity;

/**
 * Clicks are handled by onWelvilinClick with the clicked view.
 */
public final class FirstGuideClickListener implements View.OnClickListener {
    private final FirstGuideImportActivity activity;

    public FirstGuideClickListener(FirstGuideImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onWelvilinClick(view);
    }
}
