package app.report;

import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager;

import java.util.List;

import o3.a.i0.i;

import p3.u.b.p;

public final class SaveRecordListFunction<T, R> implements i {
    public final List recordList;
    public final ReportDataFunction source;

    public SaveRecordListFunction(ReportDataFunction reportDataFunction, List list) {
        this.source = reportDataFunction;
        this.recordList = list;
    }

    /**
     * The result is used only for its type check; removal always gets the whole record list
     * captured at construction.
     */
    @Override
    public Object apply(Object obj) {
        p.d((ReportResult) obj, "it");
        BatchDataReportManager batchDataReportManager = this.source.manager;
        List list = this.recordList;
        p.a(list, "recordList");
        return BatchDataReportManager.removeReportedRecord(batchDataReportManager, list);
    }
}
