/*
 * Stateless RxJava filter shared through INSTANCE: each item is cast to Episode and kept only when
 * the fragment's static isEpisodeValid returns true.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Predicate;

public final class EpisodePredicate implements Predicate {
    public static final EpisodePredicate INSTANCE = new EpisodePredicate();

    private EpisodePredicate() {
    }

    @Override
    public final boolean test(Object t) throws Exception {
        return SearchEpisodesFragment.isEpisodeValid((Episode) t);
    }
}
