package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import o3.a.i0.j;

public final class SearchQueryFilter implements j {

    public static final SearchQueryFilter instance = new SearchQueryFilter();

    private SearchQueryFilter() {
    }

    @Override
    public final boolean test(Object object) throws Exception {
        return SearchActivity.isNotEmpty((String) object);
    }
}
