/*
 * Shared stateless RxJava error callback that casts the received object to Throwable and passes it
 * to SearchActivity.logThrowableMessage.
 */
package app.search.listener;

import fm.welvilin.audio.radio.podcast.ui.search.SearchActivity;

import io.reactivex.functions.Consumer;

public final class SearchErrorConsumer implements Consumer {

    public static final SearchErrorConsumer instance = new SearchErrorConsumer();

    private SearchErrorConsumer() {
    }

    @Override
    public final void accept(Object object) throws Exception {
        SearchActivity.logThrowableMessage((Throwable) object);
    }
}
