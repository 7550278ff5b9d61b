/*
 * RxJava Function bound to one DataManager; apply casts its input to ProcessedResult and returns
 * that manager's toCompletable result for it, declaring no checked exceptions.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.ProcessedResult;
import io.reactivex.functions.Function;

public final class ProcessedResultDataMapper implements Function {
    private final DataManager dataManager;

    public ProcessedResultDataMapper(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public final Object apply(Object obj) {
        return this.dataManager.toCompletable((ProcessedResult) obj);
    }
}
