/*
 * RxJava consumer that casts each emitted item to Episode and passes it to the fragment's
 * handleEpisode; it keeps no state beyond the fragment reference.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Consumer;

public final class EpisodeConsumer implements Consumer {
    private final SearchEpisodesFragment fragment;

    public EpisodeConsumer(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object item) {
        fragment.handleEpisode((Episode) item);
    }
}
