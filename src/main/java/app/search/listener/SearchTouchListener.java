/*
 * Passes each touch event on a view to the held SearchActivity's onSuggestionTouch and returns its
 * result, where true tells Android the touch was consumed.
 */
package app.search.listener;

import android.view.MotionEvent;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

public final class SearchTouchListener implements View.OnTouchListener {

    private final SearchActivity activity;

    public SearchTouchListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return activity.onSuggestionTouch(v, event);
    }
}
