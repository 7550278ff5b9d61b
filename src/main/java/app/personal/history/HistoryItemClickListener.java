/*
 * Adapter delete callback that forwards the tapped view and its episode to deleteOne on the
 * HistoryMoreActivity given at construction, so every delete from the list goes through that
 * activity.
 */
package app.personal.history;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.history.HistoryMoreActivity;

public final class HistoryItemClickListener implements HistoryAdapter.DeleteHistoryListener {
    private final HistoryMoreActivity activity;

    public HistoryItemClickListener(final HistoryMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeleteClick(View v, Episode episode) {
        this.activity.deleteOne(v, episode);
    }
}
