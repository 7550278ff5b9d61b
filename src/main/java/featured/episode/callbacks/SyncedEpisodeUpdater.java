/*
 * RxJava consumer that holds one SyncedEpisodeInfo. For each Episode it receives, it calls
 * EpisodeListAdapter.applyStatusInfo with that same info and the episode, so one info is applied
 * across a whole stream of episodes.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.ui.banner.list.EpisodeListAdapter;

import io.reactivex.functions.Consumer;

public final class SyncedEpisodeUpdater implements Consumer {
    private final SyncedEpisodeInfo syncedEpisodeInfo;

    public SyncedEpisodeUpdater(SyncedEpisodeInfo syncedEpisodeInfo) {
        this.syncedEpisodeInfo = syncedEpisodeInfo;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        EpisodeListAdapter.applyStatusInfo(this.syncedEpisodeInfo, (Episode) obj);
    }
}
