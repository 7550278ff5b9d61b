/*
 * Adapts DataManager.toCompletable to an RxJava Function, so a report chain can flatMap the
 * server's ProcessedResult into a Completable.
 */
package app.main.audio.radio.podcast.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.ProcessedResult;

import io.reactivex.Completable;
import io.reactivex.functions.Function;

/**
 * Turns the server's answer to a report into a Completable (DataManager.toCompletable).
 */
public final class ReportResultMapper implements Function<ProcessedResult, Completable> {
    public final DataManager manager;

    public ReportResultMapper(DataManager manager) {
        this.manager = manager;
    }

    @Override
    public final Completable apply(ProcessedResult result) {
        // What the Completable does is decided entirely by the manager passed in.
        return manager.toCompletable(result);
    }
}
