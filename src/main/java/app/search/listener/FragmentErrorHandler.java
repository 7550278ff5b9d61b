package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchFragment;

import o3.a.i0.g;

public final class FragmentErrorHandler implements g {

    private final SearchFragment fragment;

    public FragmentErrorHandler(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        fragment.onLoadError((Throwable) object);
    }
}
