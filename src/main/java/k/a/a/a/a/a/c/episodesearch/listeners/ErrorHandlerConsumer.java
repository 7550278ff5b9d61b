/*
 * Stateless singleton error consumer; each throwable goes to the fragment's static reportError, so
 * no fragment instance is needed.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Consumer;

public final class ErrorHandlerConsumer implements Consumer {
    public static final ErrorHandlerConsumer INSTANCE = new ErrorHandlerConsumer();

    private ErrorHandlerConsumer() {
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        SearchEpisodesFragment.reportError((Throwable) throwable);
    }
}
