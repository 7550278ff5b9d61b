/*
 * Implements EpisodeListListener for the search fragment: a cover click passes the view, the list
 * it belongs to and the clicked position to onItemsClick without changing them.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import java.util.List;

import app.tracking.EpisodeListListener;

public final class ListClickListener implements EpisodeListListener {
    private final SearchEpisodesFragment fragment;

    public ListClickListener(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCoverClicked(View view, List list, int pos) {
        fragment.onItemsClick(view, list, pos);
    }
}
