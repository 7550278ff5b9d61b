/*
 * Refills a new BatchBuffer with the stored Setting rows that pass the same operation filter as
 * InitializeDataLambda. It returns that buffer through the database's obtainResult and, like the
 * other settings lambdas, runs with a requery store as its only argument.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.settings

import app.data.prefs.BatchBuffer
import data.localdb.extension.TransactionResult
import k.a.a.a.a.b.p6.settings.SettingDatabase
import app.sync.entity.Setting
import app.player.util.LogFormatter
import io.requery.BlockingEntityStore
import io.requery.Persistable

internal class ReloadLambda(
        private val database: SettingDatabase
): (BlockingEntityStore<Persistable>) -> TransactionResult<BatchBuffer<Setting>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchBuffer<Setting>> {
        val buffer = BatchBuffer<Setting>()
        buffer.clearData()

        // Using the same filter as InitializeDataLambda keeps both paths reading the same set of
        // rows.
        val list = delegate.select(Setting::class.java).where(Setting.OPERATION.notEqual(2)).get().toList()
        buffer.updateAll(list)

        list.size

        LogFormatter.format("WelvilinLocalDatabaseImpl", "SettingsLocalDatabase initialize")
        return database.obtainResult(buffer)
    }
}
