/*
 * Cache entry state holding one search hint; the boolean constructor passes only an empty flag to
 * the superclass.
 */
package app.data.search.hint;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.search.SearchHint;

public class SearchHintAction extends CacheEntryState<SearchHint> {

    public SearchHintAction() {}

    public SearchHintAction(@NonNull SearchHint searchHint) {
        super(searchHint, false);
    }

    public SearchHintAction(boolean empty) {
        super(empty);
    }

}
