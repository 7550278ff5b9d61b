/*
 * Runs inside a store transaction to insert one new report record and then decide whether a batch
 * is due. When it is, the function returns every stored record older than the current moment and
 * saves that moment as the last report time. Otherwise it returns an empty list.
 */
package fm.welvilin.audio.radio.podcast.data.report

import app.report.ReportData
import fm.welvilin.audio.radio.podcast.db.ReportRecordEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

class SaveAndPrepareReportDataFunction(private val manager: BatchDataReportManager, private val data: ReportData) : Function1<BlockingEntityStore<Persistable>, ArrayList<ReportRecordEntity>> {

    override fun invoke(delegate: BlockingEntityStore<Persistable>): ArrayList<ReportRecordEntity> {
        delegate.insert(manager.createEntity(data))
        val current = System.currentTimeMillis()
        // A missing last timestamp counts as 0, so the elapsed time is the full epoch millis and
        // the interval check is met.
        val last = current - (manager.preferences.lastReportTimestamp ?: 0)
        val result = ArrayList<ReportRecordEntity>()
        val count = delegate.count(ReportRecordEntity::class.java).get().value()

        // Nothing is returned until either the record limit or the report interval is reached
        if (count < (manager.remoteConfig.remoteConfig?.getLong("batch_report_limit_count")
                ?: 0) && last < (manager.remoteConfig.remoteConfig?.getLong("batch_report_interval")
                        ?: 0)) {
            return result
        }
        // lt excludes records stamped exactly at current, which can include the one just inserted,
        // so those wait for a later batch.
        result.addAll(delegate.select(ReportRecordEntity::class.java).where(ReportRecordEntity.TIMESTAMP.lt(current)).get().toList())
        // Set only when a batch is taken, so the interval measures time since the last batch
        // rather than since the last report.
        manager.preferences.lastReportTimestamp = current
        return result
    }

}
