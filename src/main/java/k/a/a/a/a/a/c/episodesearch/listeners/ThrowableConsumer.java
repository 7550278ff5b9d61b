/*
 * Stateless singleton consumer that casts each emitted item to Throwable and forwards it to the
 * fragment's static handleThrowable; no fragment instance is held.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer() {
    }

    @Override
    public final void accept(Object throwable) throws Exception {
        SearchEpisodesFragment.handleThrowable((Throwable) throwable);
    }
}
