/*
 * Stateless singleton filter for SyncedEpisodeInfo emissions: each item is cast and passes only
 * when the fragment's static isSyncedInfoValid returns true, so one shared instance serves every
 * stream.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Predicate;

public final class SyncedInfoPredicate implements Predicate {
    public static final SyncedInfoPredicate INSTANCE = new SyncedInfoPredicate();

    private SyncedInfoPredicate() {
    }

    @Override
    public final boolean test(Object item) throws Exception {
        return SearchEpisodesFragment.isSyncedInfoValid((SyncedEpisodeInfo) item);
    }
}
