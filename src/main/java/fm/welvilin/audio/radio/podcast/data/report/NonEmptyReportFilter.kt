/*
 * Predicate that keeps every report except the shared EMPTY_REPORT placeholder, which stands for
 * unknown or unreadable records.
 */
package fm.welvilin.audio.radio.podcast.data.report

import app.report.ReportData

class NonEmptyReportFilter : Function1<ReportData, Boolean> {

    override fun invoke(report: ReportData): Boolean {
        return report != BatchDataReportManager.EMPTY_REPORT
    }
}
