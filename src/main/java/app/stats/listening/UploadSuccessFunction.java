/*
 * Turns a successful upload ReportResult into ListeningDataManager's result handling. It passes
 * the report's processed flag together with the ids that were sent, mirroring
 * UploadFailureFunction, which passes false.
 */
package app.stats.listening;

import app.report.ReportResult;
import fm.welvilin.audio.radio.podcast.data.player.statistics.ListeningDataManager$handleUploadResult$1;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;

public final class UploadSuccessFunction<T, R> implements Function {
    public final ListeningDataManager cache;
    public final Collection uploadedIds;

    public UploadSuccessFunction(ListeningDataManager listeningDataManager, Collection collection) {
        this.cache = listeningDataManager;
        this.uploadedIds = collection;
    }

    @Override
    public final Object apply(Object o) {
        ReportResult it = (ReportResult) o;
        Intrinsics.checkParameterIsNotNull(it, "it");
        // Success handling follows processed: a result with processed false is passed to the
        // handler with the same false flag as a failure.
        return this.cache.execute(new ListeningDataManager$handleUploadResult$1(it.processed, this.uploadedIds));
    }
}
