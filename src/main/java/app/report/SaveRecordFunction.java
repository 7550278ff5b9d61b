/*
 * Saves one ReportData by running SaveAndPrepareReportDataFunction inside the manager's
 * runInTransaction. It returns that transaction's result as an Observable so it can feed a
 * flatMap.
 */
package app.report;

import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager;
import fm.welvilin.audio.radio.podcast.data.report.SaveAndPrepareReportDataFunction;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class SaveRecordFunction<T, R> implements Function {
    public final BatchDataReportManager manager;

    public SaveRecordFunction(BatchDataReportManager batchDataReportManager) {
        this.manager = batchDataReportManager;
    }

    @Override
    public Object apply(Object obj) {
        ReportData reportData = (ReportData) obj;
        // A null report item fails here, before any transaction starts.
        Intrinsics.checkParameterIsNotNull(reportData, "it");
        BatchDataReportManager batchDataReportManager = this.manager;
        if (batchDataReportManager != null) {
            Observable observable = batchDataReportManager.runInTransaction(new SaveAndPrepareReportDataFunction(batchDataReportManager, reportData)).toObservable();
            // Checks that the converted Observable is not null before returning it.
            Intrinsics.checkExpressionValueIsNotNull(observable, "runInTransaction { deleg\u2026\n        }.toObservable()");
            return observable;
        }
        // With no manager, throw null raises a NullPointerException instead of returning.
        throw null;
    }
}
