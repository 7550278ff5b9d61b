/*
 * Click listener that forwards every click, with the clicked view, to onDoneClick on the
 * FirstGuideImportActivity it holds.
 */
package app.ui.settings.opml.adapter;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.settings.opml.FirstGuideImportActivity;

public final class ExportClickListener implements View.OnClickListener {
    private final FirstGuideImportActivity activity;

    public ExportClickListener(FirstGuideImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onDoneClick(view);
    }
}
