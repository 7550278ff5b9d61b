/*
 * RxJava error consumer bound to one fragment: each emitted item is cast to Throwable and passed
 * to that fragment's handleError.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    private final SearchEpisodesFragment fragment;

    public ErrorConsumer(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) throws Exception {
        fragment.handleError((Throwable) item);
    }
}
