/*
 * Delivers each emitted list, cast to a raw List, to the held SearchActivity's
 * updateSuggestionList; with no generic type, element types are not checked at this point.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class SearchResultsConsumer implements Consumer {

    private final SearchActivity activity;

    public SearchResultsConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) throws Exception {
        activity.updateSuggestionList((List) object);
    }
}
