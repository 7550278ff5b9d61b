/*
 * Cache entry holding the search history as an ArrayList of SearchHistory. It can be built empty,
 * from a given list marked not cached, or as a copy of another entry.
 */
package app.search.history;

import androidx.annotation.NonNull;

import app.cache.CacheEntryState;

import fm.welvilin.audio.radio.podcast.data.model.search.SearchHistory;

import java.util.ArrayList;

public class SearchHistoryList extends CacheEntryState<ArrayList<SearchHistory>> {

    public SearchHistoryList() {
        this.state = new ArrayList<>();
    }

    public SearchHistoryList(@NonNull ArrayList<SearchHistory> histories) {
        super(histories, false);
    }

    /**
     * Copies prev's items into a fresh list so later edits never touch prev's list; a null prev or
     * null state yields an empty list.
     */
    public SearchHistoryList(SearchHistoryList prev) {
        ArrayList<SearchHistory> histories = new ArrayList<>();
        if (prev != null && prev.state != null) {
            histories.addAll(prev.state);
        }

        this.state = histories;
    }
}
