package episode.info.query;

import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase$getEpisodeInfoStatusFromDatabase$1;

import data.localdb.extension.LocalDbExtensionsKt;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike EpisodeInfoStatusFetcher, no episode is held: the incoming string itself is the key
 * passed to the status query.
 */
public final class EpisodeIdStatusFetcher<T, R> implements Function {
    public final EpisodeInfoLocalDatabase database;

    public EpisodeIdStatusFetcher(EpisodeInfoLocalDatabase episodeInfoLocalDatabase) {
        this.database = episodeInfoLocalDatabase;
    }

    @Override
    public final Object apply(Object obj) {
        Intrinsics.checkParameterIsNotNull((String) obj, "it");
        // The same string that was just checked becomes the lookup argument.
        return LocalDbExtensionsKt.runInTransactionExWithDefault(this.database, null, new EpisodeInfoLocalDatabase$getEpisodeInfoStatusFromDatabase$1(this.database, (String) obj), 1).d();
    }
}
