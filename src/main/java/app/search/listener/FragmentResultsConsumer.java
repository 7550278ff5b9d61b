/*
 * Forwards each emitted value, cast to a raw List, to the held SearchFragment's
 * onHotCategoriesLoaded; a value of another type fails with ClassCastException before the fragment
 * sees it.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class FragmentResultsConsumer implements Consumer {

    private final SearchFragment fragment;

    public FragmentResultsConsumer(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        fragment.onHotCategoriesLoaded((List) object);
    }
}
