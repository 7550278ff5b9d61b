package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import java.util.List;

import o3.a.i0.g;

public final class SearchResultsConsumer implements g {

    private final SearchActivity activity;

    public SearchResultsConsumer(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object object) throws Exception {
        activity.updateSuggestionList((List) object);
    }
}
