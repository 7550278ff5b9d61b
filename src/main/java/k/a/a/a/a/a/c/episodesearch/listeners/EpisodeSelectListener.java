/*
 * Forwards the tracking EpisodeCallback selection event to the search fragment, passing the chosen
 * episode unchanged to onEpisodeSelected; no filtering or state is involved.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import app.tracking.EpisodeCallback;

public final class EpisodeSelectListener implements EpisodeCallback {
    private final SearchEpisodesFragment fragment;

    public EpisodeSelectListener(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEpisodeSelected(Episode episode) {
        fragment.onEpisodeSelected(episode);
    }
}
