/*
 * Shared stateless error callback that casts each received object to Throwable and reports it
 * through SearchActivity.logThrowable; the private constructor keeps the static instance the only
 * one.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import io.reactivex.functions.Consumer;

public final class SearchLoadErrorConsumer implements Consumer {

    public static final SearchLoadErrorConsumer instance = new SearchLoadErrorConsumer();

    private SearchLoadErrorConsumer() {
    }

    @Override
    public final void accept(Object object) throws Exception {
        SearchActivity.logThrowable((Throwable) object);
    }
}
