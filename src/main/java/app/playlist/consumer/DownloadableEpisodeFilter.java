/*
 * Rx predicate, used with the DownloadEpisodes state it captures, that keeps an episode only if
 * its download is paused or it is not downloaded.
 */
package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadableEpisodeFilter<T> implements io.reactivex.functions.Predicate<T> {
    public final DownloadEpisodes downloadEpisodes;
    
    public DownloadableEpisodeFilter(DownloadEpisodes episodes) {
        this.downloadEpisodes = episodes;
    }
    
    @Override
    public boolean test(T value) {
        Episode episode = (Episode) value;
        Intrinsics.checkParameterIsNotNull(episode, "it");
        // An episode is rejected only when both checks fail for its eid; passing either one keeps
        // it.
        if (!downloadEpisodes.isDownloadPaused(episode.getEid()) && !downloadEpisodes.isNotDownloaded(episode.getEid())) {
            return false;
        }
        return true;
    }
}
