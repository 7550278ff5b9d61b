/*
 * Maps a batch of records through ReportRecordMapper, keeps what NonEmptyReportFilter accepts and
 * sends that flat list to reportStatData. When the reply is processed, SaveRecordListFunction
 * hands the original records to removeReportedRecord.
 */
package app.report;

import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager;
import fm.welvilin.audio.radio.podcast.data.report.ReportRecordMapper;
import fm.welvilin.audio.radio.podcast.data.report.NonEmptyReportFilter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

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
        List flatStatsList = SequencesKt.toList(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence((Iterable) list),
                new ReportRecordMapper(this)),
                new NonEmptyReportFilter()));
        list.size();
        // With nothing to send, no call is made and a single true is emitted, so the records stay.
        if (flatStatsList.isEmpty()) {
            return Observable.just(Boolean.valueOf(true));
        }
        // The unfiltered list goes to the removal step, so records that produced no data are
        // removed too.
        return this.manager.getDataManager().reportStatData(flatStatsList).toObservable().filter(ProcessedResultPredicate.INSTANCE).flatMap(new SaveRecordListFunction(this, list), false, Integer.MAX_VALUE);
    }
}
