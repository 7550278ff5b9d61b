/*
 * Sends clicks on its view to the episode update activity's onDeleteClick, passing the clicked
 * view along.
 */
package app.upload.episode.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.personal.quaberia.upload.episode.EpisodeUpdateActivity;

public final class EpisodeDeleteClickListener implements View.OnClickListener {
    /**
     * Activity that handles the delete click; it stays fixed after construction.
     */
    private final EpisodeUpdateActivity activity;

    public EpisodeDeleteClickListener(EpisodeUpdateActivity episodeUpdateActivity) {
        this.activity = episodeUpdateActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onDeleteClick(view);
    }
}
