/*
 * Report item with no fields of its own; it only sets a constant inherited item type.
 */
package app.report;

public final class EmptyReportData extends ReportData {
    public EmptyReportData() {
        super("");
    }
}
