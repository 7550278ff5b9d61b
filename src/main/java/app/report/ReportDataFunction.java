package app.report;

import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager;
import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager$init$4$reportData$1;
import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager$init$4$reportData$2;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public final class ReportDataFunction<T, R> implements Function {
    public final BatchDataReportManager manager;

    public ReportDataFunction(BatchDataReportManager batchDataReportManager) {
        this.manager = batchDataReportManager;
    }

    @Override
    public Object apply(Object obj) {
        List list = (List) obj;
        Intrinsics.checkParameterIsNotNull(list, "recordList");
        List flatStatsList = TypeUtilsKt.d(TypeUtilsKt.a(TypeUtilsKt.d(p3.p.g.a((Iterable) list),
                new BatchDataReportManager$init$4$reportData$1(this)),
                BatchDataReportManager$init$4$reportData$2.INSTANCE));
        list.size();
        // With no stats derived from the records, this returns true at once and never calls
        // reportStats, so no records are removed either.
        if (flatStatsList.isEmpty()) {
            return s.d(Boolean.valueOf(true));
        }
        // Removal is only reached through results that pass ProcessedResultPredicate, and it
        // receives this same record list.
        return this.manager.dataManager.reportStats(flatStatsList).d().a(ProcessedResultPredicate.INSTANCE).a(new SaveRecordListFunction(this, list), false, Integer.MAX_VALUE);
    }
}
