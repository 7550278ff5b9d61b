/*
 * Turns a stored record back into its ReportData by calling toReportData on the manager held by
 * the given ReportDataFunction, so unreadable records become EMPTY_REPORT.
 */
package fm.welvilin.audio.radio.podcast.data.report

import app.report.ReportData
import app.report.ReportDataFunction
import fm.welvilin.audio.radio.podcast.db.ReportRecordEntity

class ReportRecordMapper (private val reportDataFunction: ReportDataFunction<*, *>) : Function1<ReportRecordEntity, ReportData> {

    override fun invoke(entity: ReportRecordEntity): ReportData {
        return reportDataFunction.manager.toReportData(entity)
    }

}
