/*
 * RxJava consumer that holds a SyncedEpisodeInfo and an ArrayList captured at construction, and
 * for each emitted episode calls the fragment's static appendSyncedEpisode with those two plus the
 * episode.
 */
package k.a.a.a.a.a.c.episodesearch.listeners;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.ui.search.episode.SearchEpisodesFragment;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class EpisodeSyncConsumer implements Consumer {
    private final SyncedEpisodeInfo syncedInfo;
    /**
     * The same list instance is passed on every call, so any changes appendSyncedEpisode makes to
     * it carry over between emissions.
     */
    private final ArrayList list;

    public EpisodeSyncConsumer(SyncedEpisodeInfo syncedInfo, ArrayList list) {
        this.syncedInfo = syncedInfo;
        this.list = list;
    }

    @Override
    public final void accept(Object episode) throws Exception {
        SearchEpisodesFragment.appendSyncedEpisode(syncedInfo, list, (Episode) episode);
    }
}
