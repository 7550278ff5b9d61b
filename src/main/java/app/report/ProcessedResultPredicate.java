package app.report;

import o3.a.i0.j;

import p3.u.b.p;

public final class ProcessedResultPredicate<T> implements j {
    public static final ProcessedResultPredicate INSTANCE = new ProcessedResultPredicate();

    @Override
    public boolean test(Object obj) {
        ReportResult reportResult = (ReportResult) obj;
        p.d(reportResult, "it");
        // Results with processed false stop here, so record removal never runs for them.
        return reportResult.processed;
    }
}
