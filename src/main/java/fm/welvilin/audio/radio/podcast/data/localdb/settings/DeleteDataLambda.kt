/*
 * Implements a transaction body as a function object that, given the requery store, deletes every
 * Setting row and returns a new BatchBuffer wrapped by the database's obtainResult.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.settings

import app.data.prefs.BatchBuffer
import data.localdb.extension.TransactionResult
import k.a.a.a.a.b.p6.settings.SettingDatabase
import app.sync.entity.Setting
import app.player.util.LogFormatter
import io.requery.BlockingEntityStore
import io.requery.Persistable

internal class DeleteDataLambda(
        private val database: SettingDatabase
): (BlockingEntityStore<Persistable>) -> TransactionResult<BatchBuffer<Setting>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchBuffer<Setting>> {
        val buffer = BatchBuffer<Setting>()
        buffer.clearData()

        // The delete has no where clause, so all Setting rows go in one statement, whatever their
        // operation value.
        val count = delegate.delete(Setting::class.java).get().value()

        // The returned row count is read but not used
        count?.toInt()

        LogFormatter.format("WelvilinLocalDatabaseImpl", "SettingsLocalDatabase initialize")
        // Only the buffer is returned; the deleted rows are not passed back to the caller.
        return database.obtainResult(buffer)
    }
}
