/*
 * Click listener that forwards every click, with its view, to onPodcastAppClick on the
 * FirstGuideImportActivity it holds.
 */
package app.ui.settings.opml.adapter;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.settings.opml.FirstGuideImportActivity;

public final class ImportClickListener implements View.OnClickListener {
    private final FirstGuideImportActivity activity;

    public ImportClickListener(FirstGuideImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onPodcastAppClick(view);
    }
}
