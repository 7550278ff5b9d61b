package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchFragment;

import app.search.history.SearchHistoryList;

import io.reactivex.functions.Consumer;

public final class FragmentStateConsumer implements Consumer {

    private final SearchFragment fragment;

    public FragmentStateConsumer(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        fragment.onSearchHistoryChanged((SearchHistoryList) object);
    }
}
