/*
 * Removal step that runs after a processed ReportResult. It checks the result only for null and
 * returns removeReportedRecord for the records captured at construction, using the manager of the
 * ReportDataFunction that created it.
 */
package app.report;

import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class SaveRecordListFunction<T, R> implements Function {
    public final List recordList;
    public final ReportDataFunction source;

    public SaveRecordListFunction(ReportDataFunction reportDataFunction, List list) {
        this.source = reportDataFunction;
        this.recordList = list;
    }

    @Override
    public Object apply(Object obj) {
        Intrinsics.checkParameterIsNotNull((ReportResult) obj, "it");
        BatchDataReportManager batchDataReportManager = this.source.manager;
        List list = this.recordList;
        // recordList must not be null here, or the Kotlin check throws.
        Intrinsics.checkExpressionValueIsNotNull(list, "recordList");
        return BatchDataReportManager.removeReportedRecord(batchDataReportManager, list);
    }
}
