/*
 * Turns a failed upload into ListeningDataManager's result handling, passing false together with
 * the ids that were sent. The throwable is checked for null and then discarded.
 */
package app.stats.listening;

import fm.welvilin.audio.radio.podcast.data.player.statistics.ListeningDataManager$handleUploadResult$1;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class UploadFailureFunction<T, R> implements Function {
    public final ListeningDataManager cache;
    public final Collection uploadedIds;

    public UploadFailureFunction(ListeningDataManager listeningDataManager, Collection collection) {
        this.cache = listeningDataManager;
        this.uploadedIds = collection;
    }

    @Override
    public final Object apply(Object o) {
        Intrinsics.checkParameterIsNotNull((Throwable) o, "it");
        // Returns whatever execute returns, so the error is replaced by the manager's handling
        // stream.
        return this.cache.execute(new ListeningDataManager$handleUploadResult$1(false, this.uploadedIds));
    }
}
