/*
 * Filter used by AutoDownloadWorker: it accepts a DownloadEpisodes snapshot only when count over
 * AutoDownloadWorker.excludedTypes, the types 2 and 6, returns zero, so take(1) ends the wait at
 * the first such snapshot.
 */
package fm.welvilin.audio.radio.podcast.data.worker.download;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyCountPredicate<T> implements Predicate {
    public static final EmptyCountPredicate INSTANCE = new EmptyCountPredicate<>();

    @Override
    public boolean test(Object o) {
        DownloadEpisodes downloadEpisodes = (DownloadEpisodes) o;
        Intrinsics.checkParameterIsNotNull(downloadEpisodes, "it");
        // Reads the shared static list, so changing excludedTypes changes what this filter lets
        // through.
        return downloadEpisodes.count(AutoDownloadWorker.excludedTypes) == 0;
    }
}
