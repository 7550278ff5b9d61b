/*
 * Shared Rx mapping function that turns any download snapshot into true. The job's filter has
 * already picked the snapshots that count, so the value only signals that one passed.
 */
package app.jobs;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

import io.reactivex.functions.Function;

public final class EpisodeCountMapper implements Function<DownloadEpisodes, Boolean> {
    public static final EpisodeCountMapper INSTANCE = new EpisodeCountMapper();

    @Override
    public Boolean apply(DownloadEpisodes episodes) {
        return true;
    }
}
