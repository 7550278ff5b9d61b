/*
 * View click listener that passes every clicked view to handleClick on the HistoryMoreActivity
 * given at construction.
 */
package app.personal.history;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;

public final class HistoryClickListener implements View.OnClickListener {
    private final HistoryMoreActivity activity;

    public HistoryClickListener(final HistoryMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.handleClick(v);
    }
}
