/*
 * Implements EpisodeListListener for an EpisodeBaseActivity. Each cover click, with its view, the
 * episode list and the clicked index, is forwarded to the activity's onCoverClicked. The index
 * refers to a position in that same list.
 */
package app.ui.episode.listener;

import android.view.View;

import app.tracking.EpisodeListListener;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseActivity;

import java.util.List;

public final class EpisodeActivityListener implements EpisodeListListener {

    private final EpisodeBaseActivity activity;

    public EpisodeActivityListener(EpisodeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCoverClicked(View view, List list, int position) {
        activity.onCoverClicked(view, list, position);
    }
}
