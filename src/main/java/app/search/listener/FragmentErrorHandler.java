/*
 * Routes each error from an RxJava stream to the held SearchFragment's onLoadError, casting the
 * raw object to Throwable, so each handler is tied to one fragment.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchFragment;

import io.reactivex.functions.Consumer;

public final class FragmentErrorHandler implements Consumer {

    private final SearchFragment fragment;

    public FragmentErrorHandler(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        fragment.onLoadError((Throwable) object);
    }
}
