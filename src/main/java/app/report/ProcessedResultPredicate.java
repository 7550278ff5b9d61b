/*
 * Shared predicate that passes a ReportResult only when its processed flag is true.
 * ReportDataFunction uses it so that record removal runs only after a processed reply.
 */
package app.report;

import io.reactivex.functions.Predicate;

import kotlin.jvm.internal.Intrinsics;

public final class ProcessedResultPredicate<T> implements Predicate {
    public static final ProcessedResultPredicate INSTANCE = new ProcessedResultPredicate();

    @Override
    public boolean test(Object obj) {
        ReportResult reportResult = (ReportResult) obj;
        Intrinsics.checkParameterIsNotNull(reportResult, "it");
        return reportResult.processed;
    }
}
