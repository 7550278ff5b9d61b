/*
 * Stateless singleton filter over TrackEvent emissions: each item is cast and kept only when the
 * fragment's static isTrackEventValid returns true.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Predicate;

import app.playback.event.TrackEvent;

public final class ResultPredicate implements Predicate {
    public static final ResultPredicate INSTANCE = new ResultPredicate();

    private ResultPredicate() {
    }

    @Override
    public final boolean test(Object event) throws Exception {
        return SearchEpisodesFragment.isTrackEventValid((TrackEvent) event);
    }
}
