/*
 * Receives each emitted object, casts it to SearchHistoryList and hands it to the held
 * SearchFragment's onSearchHistoryChanged, so history updates reach the fragment that built this
 * consumer.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchFragment;

import app.search.history.SearchHistoryList;

import o3.a.i0.g;

public final class FragmentStateConsumer implements g {

    private final SearchFragment fragment;

    public FragmentStateConsumer(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        fragment.onSearchHistoryChanged((SearchHistoryList) object);
    }
}
