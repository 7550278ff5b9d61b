/*
 * RxJava consumer that casts each emitted item to Long and passes it to the fragment's
 * onLongResult.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Consumer;

public final class LongConsumer implements Consumer {
    private final SearchEpisodesFragment fragment;

    public LongConsumer(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object result) throws Exception {
        fragment.onLongResult((Long) result);
    }
}
