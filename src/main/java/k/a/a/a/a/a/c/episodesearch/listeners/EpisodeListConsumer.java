/*
 * RxJava consumer that casts each emission to a raw List and hands it to the fragment's
 * showEpisodes.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class EpisodeListConsumer implements Consumer {
    private final SearchEpisodesFragment fragment;

    public EpisodeListConsumer(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The list's element type is not checked here; it reaches showEpisodes as given.
     */
    @Override
    public final void accept(Object o) {
        fragment.showEpisodes((List) o);
    }
}
