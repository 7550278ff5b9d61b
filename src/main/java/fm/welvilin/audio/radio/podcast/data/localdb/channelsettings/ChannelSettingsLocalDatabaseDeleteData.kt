/*
 * Produces a transaction result holding a new, empty batch buffer for channel settings. A count
 * query against the delegate decides whether a clear is recorded in that buffer: the clear happens
 * only when at least one row exists.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channelsettings

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.ChannelSettings2 as ChannelSettingDBEntity
import app.db.channelsetting.ChannelSettingDatabase as ChannelSettingsLocalDatabase

internal class ChannelSettingsLocalDatabaseDeleteData(private val database: ChannelSettingsLocalDatabase) :
    (BlockingDelegate) -> TransactionResult<BatchData<ChannelSettingDBEntity>> {
    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<ChannelSettingDBEntity>> {
        val cache = BatchData<ChannelSettingDBEntity>()

        val totalQuery = delegate.count(ChannelSettingDBEntity::class.java).get()
        // A null count value is read as zero, so no clear is recorded.
        val total = totalQuery.value() ?: 0
        if (total > 0) {
            cache.clearData()
        }

        return database.obtainResult(cache, false)
    }

}
