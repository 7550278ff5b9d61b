/*
 * Consumer that, for each Episode, calls the static QuaberiaChannelEpisodeFragment.syncEpisode
 * together with a SyncedEpisodeInfo and an ArrayList, both fixed at construction.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class EpisodeSyncConsumer implements Consumer<Episode> {

    private final SyncedEpisodeInfo syncedInfo;
    /**
     * Raw ArrayList reference shared with the creator, not a copy, so anything syncEpisode does to
     * it is visible to whoever built this consumer.
     */
    private final ArrayList episodes;

    public EpisodeSyncConsumer(SyncedEpisodeInfo syncedInfo, ArrayList episodes) {
        this.syncedInfo = syncedInfo;
        this.episodes = episodes;
    }

    @Override
    public final void accept(Episode episode) throws Exception {
        QuaberiaChannelEpisodeFragment.syncEpisode(syncedInfo, episodes, episode);
    }
}
