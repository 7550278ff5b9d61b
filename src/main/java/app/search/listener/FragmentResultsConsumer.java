package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchFragment;

import java.util.List;

import o3.a.i0.g;

public final class FragmentResultsConsumer implements g {

    private final SearchFragment fragment;

    public FragmentResultsConsumer(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        fragment.onHotCategoriesLoaded((List) object);
    }
}
