/*
 * Implements EpisodeAdapter.OnEpisodeTitleClickListener for an EpisodeBaseActivity. A title click,
 * with its view, episode list and index, becomes a call to the activity's openEpisodeDetail with
 * the same three arguments.
 */
package app.ui.episode.listener;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseActivity;

import java.util.List;

public final class EpisodeAdapterListener implements EpisodeAdapter.OnEpisodeTitleClickListener {

    private final EpisodeBaseActivity activity;

    public EpisodeAdapterListener(EpisodeBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEpisodeTitleClick(View view, List list, int position) {
        activity.openEpisodeDetail(view, list, position);
    }
}
