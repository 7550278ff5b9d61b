/*
 * Maps each incoming string to the result of the database's status query for that string, run
 * through runInTransactionExWithDefault with null and 1, and returns d() of what that call gives.
 */
package episode.info.query;

import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase$getEpisodeInfoStatusFromDatabase$1;

import data.localdb.extension.LocalDbExtensionsKt;

import o3.a.i0.i;

import p3.u.b.p;

public final class EpisodeIdStatusFetcher<T, R> implements i {
    public final EpisodeInfoLocalDatabase database;

    public EpisodeIdStatusFetcher(EpisodeInfoLocalDatabase episodeInfoLocalDatabase) {
        this.database = episodeInfoLocalDatabase;
    }

    @Override
    public final Object apply(Object obj) {
        // The input is cast to String before the check, so a value of any other type fails at the
        // cast.
        p.d((String) obj, "it");
        return LocalDbExtensionsKt.runInTransactionExWithDefault(this.database, null, new EpisodeInfoLocalDatabase$getEpisodeInfoStatusFromDatabase$1(this.database, (String) obj), 1).d();
    }
}
