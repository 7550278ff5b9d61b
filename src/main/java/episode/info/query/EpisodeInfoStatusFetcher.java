/*
 * For each incoming string, runs the database's status query for the episode given at construction
 * through runInTransactionExWithDefault with null and 1, and returns d() of the result.
 */
package episode.info.query;

import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase$getEpisodeInfoStatusFromDatabase$2;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

import data.localdb.extension.LocalDbExtensionsKt;

import o3.a.i0.i;

import p3.u.b.p;

public final class EpisodeInfoStatusFetcher<T, R> implements i {
    public final EpisodeInfoLocalDatabase database;
    public final Episode episode;

    public EpisodeInfoStatusFetcher(EpisodeInfoLocalDatabase episodeInfoLocalDatabase, Episode episode) {
        this.database = episodeInfoLocalDatabase;
        this.episode = episode;
    }

    @Override
    public final Object apply(Object obj) {
        p.d((String) obj, "it");
        // The incoming string is only null-checked and is not passed on, so every call queries the
        // same stored episode.
        return LocalDbExtensionsKt.runInTransactionExWithDefault(this.database, null, new EpisodeInfoLocalDatabase$getEpisodeInfoStatusFromDatabase$2(this.database, this.episode), 1).d();
    }
}
