/*
 * Stateless singleton consumer that casts each item to Throwable and forwards it to the fragment's
 * static handleFailure.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Consumer;

public final class FailureConsumer implements Consumer {
    public static final FailureConsumer INSTANCE = new FailureConsumer();

    private FailureConsumer() { }

    @Override
    public final void accept(Object throwable) throws Exception {
        SearchEpisodesFragment.handleFailure((Throwable) throwable);
    }
}
