/*
 * Delegates keyboard editor actions from a TextView to the held SearchActivity's
 * onSearchEditorAction and returns its boolean, which tells Android whether the action was
 * handled.
 */
package app.search.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    private final SearchActivity activity;

    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return activity.onSearchEditorAction(v, actionId, event);
    }
}
