/*
 * Predicate on SyncedEpisodeInfo values whose verdict is the static
 * QuaberiaChannelEpisodeFragment.isSyncedEpisode; in a filter step, values it rejects never reach
 * downstream consumers.
 */
package app.quaberia.episode;

import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.ui.detail.quaberia.QuaberiaChannelEpisodeFragment;

import io.reactivex.functions.Predicate;

public final class SyncedInfoFilter implements Predicate<SyncedEpisodeInfo> {

    /**
     * Single stateless instance.
     */
    public static final SyncedInfoFilter INSTANCE = new SyncedInfoFilter();

    private SyncedInfoFilter() {
    }

    @Override
    public final boolean test(SyncedEpisodeInfo episodeInfo) throws Exception {
        return QuaberiaChannelEpisodeFragment.isSyncedEpisode(episodeInfo);
    }
}
