/*
 * RxJava predicate that lets a query string through only when SearchActivity.isNotEmpty accepts
 * it; a non-String value fails the cast before the check runs.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import io.reactivex.functions.Predicate;

public final class SearchQueryFilter implements Predicate {

    public static final SearchQueryFilter instance = new SearchQueryFilter();

    private SearchQueryFilter() {
    }

    @Override
    public final boolean test(Object object) throws Exception {
        return SearchActivity.isNotEmpty((String) object);
    }
}
