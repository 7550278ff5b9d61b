/*
 * Rx predicate that keeps playlist episodes according to the activity's current filter bits,
 * checking finished state or download state for each episode.
 */
package app.playlist.consumer;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;

import app.playback.player.Episode2;
import app.data.helpers.EpisodeUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadedEpisodeFilter<T> implements io.reactivex.functions.Predicate<T> {
    public final PlaylistActivity activity;
    public final DownloadEpisodes downloadEpisodes;
    
    public DownloadedEpisodeFilter(PlaylistActivity activity, DownloadEpisodes episodes) {
        this.activity = activity;
        this.downloadEpisodes = episodes;
    }
    
    @Override
    public boolean test(T value) {
        Episode episode = (Episode) value;
        Intrinsics.checkParameterIsNotNull(episode, "episode");
        boolean matches = true;
        // Bit 1 keeps unfinished episodes only, bit 2 keeps downloaded episodes only
        int filterFlags = activity.filter;
        // Bit 1 wins over bit 2: with filter 3 only the unfinished test runs and download state is
        // ignored; filter 0 matches neither branch, so every episode is kept.
        if ((filterFlags & 1) != 0) {
            // The cast requires the Episode object to also be an Episode2, or a ClassCastException
            // is thrown.
            matches = !EpisodeUtils.isFinished((Episode2) episode);
        } else if ((filterFlags & 2) != 0) {
            matches = downloadEpisodes.isDownloaded(episode.getEid());
        }
        return matches;
    }
}
