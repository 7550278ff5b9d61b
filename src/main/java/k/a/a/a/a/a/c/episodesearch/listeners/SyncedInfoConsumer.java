/*
 * RxJava consumer that casts each emission to SyncedEpisodeInfo and passes it to the bound
 * fragment's onSyncedInfo.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import io.reactivex.functions.Consumer;

public final class SyncedInfoConsumer implements Consumer {
    private final SearchEpisodesFragment fragment;

    public SyncedInfoConsumer(SearchEpisodesFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * An item that is not a SyncedEpisodeInfo fails the cast with ClassCastException before the
     * fragment is called.
     */
    @Override
    public final void accept(Object item) {
        fragment.onSyncedInfo((SyncedEpisodeInfo) item);
    }
}
