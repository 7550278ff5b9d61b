/*
 * Single-instance mapper that casts each value to SearchHint and wraps it in a SearchHintResult; a
 * non-SearchHint value fails the cast.
 */
package app.data.search.hint;

import fm.welvilin.audio.radio.podcast.data.model.search.SearchHint;

import io.reactivex.functions.Function;

final public class SearchHintMapper implements Function {

    static final public SearchHintMapper INSTANCE = new SearchHintMapper();

    private SearchHintMapper() {

    }

    @Override
    public Object apply(Object o) {

        SearchHint searchHint = (SearchHint)o;
        return new SearchHintRequests.SearchHintResult(searchHint);
    }
}
