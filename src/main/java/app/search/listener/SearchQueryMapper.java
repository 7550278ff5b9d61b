package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import o3.a.i0.i;

public final class SearchQueryMapper implements i {

    private final SearchActivity activity;

    public SearchQueryMapper(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object apply(Object object) throws Exception {
        return activity.fetchSuggestions((String) object);
    }
}
