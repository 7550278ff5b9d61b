/*
 * Hands each SyncedEpisodeInfo emitted by a stream to onSyncedInfo on the fragment captured at
 * construction.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Consumer;

public final class SyncedInfoConsumer implements Consumer<SyncedEpisodeInfo> {

    /**
     * The same fragment for every item, set once.
     */
    private final QuaberiaChannelEpisodeFragment fragment;

    public SyncedInfoConsumer(QuaberiaChannelEpisodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(SyncedEpisodeInfo episodeInfo) {
        fragment.onSyncedInfo(episodeInfo);
    }
}
