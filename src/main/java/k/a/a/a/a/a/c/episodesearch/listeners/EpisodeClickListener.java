/*
 * Bridges the tracking EpisodePositionListener to the search fragment: a click on an episode row
 * passes the clicked view, the episode and its list position straight to onEpisodeItemClick.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import app.tracking.EpisodePositionListener;

public final class EpisodeClickListener implements EpisodePositionListener {
    private final SearchEpisodesFragment fragment;

    public EpisodeClickListener(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEpisodePositionClick(View view, Episode episode, int pos) {
        fragment.onEpisodeItemClick(view, episode, pos);
    }
    
}
