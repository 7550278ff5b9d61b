/*
 * LiveData observer that casts each new value to KeywordClickEvent and passes it to the fragment's
 * onKeywordClick, so keyword taps reach the fragment.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import androidx.lifecycle.Observer;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import app.playback.event.KeywordClickEvent;

public final class LiveDataObserver implements Observer {
    private final SearchEpisodesFragment fragment;

    public LiveDataObserver(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object item) {
        fragment.onKeywordClick((KeywordClickEvent) item);
    }
}
