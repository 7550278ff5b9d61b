/*
 * Maps each query string to whatever the held SearchActivity's fetchSuggestions returns, so the
 * stream's next stage receives that result in place of the raw text.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import io.reactivex.functions.Function;

public final class SearchQueryMapper implements Function {

    private final SearchActivity activity;

    public SearchQueryMapper(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object object) throws Exception {
        return activity.fetchSuggestions((String) object);
    }
}
