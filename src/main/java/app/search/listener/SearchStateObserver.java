/*
 * LiveData observer that casts each change to KeywordClickEvent and passes it to the held
 * SearchActivity's onSearchEvent; a value of another type throws ClassCastException inside
 * onChanged.
 */
package app.search.listener;

import androidx.lifecycle.Observer;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import app.playback.event.KeywordClickEvent;

public final class SearchStateObserver implements Observer {

    private final SearchActivity activity;

    public SearchStateObserver(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        activity.onSearchEvent((KeywordClickEvent) obj);
    }
}
