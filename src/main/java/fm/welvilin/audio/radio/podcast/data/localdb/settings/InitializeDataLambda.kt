/*
 * Loads the stored Setting rows, leaving out those with one operation value, into a BatchBuffer
 * and returns them wrapped in a SettingsReducer.OnSettingsChangedAction inside the database's
 * transaction result. It uses the same query as ReloadLambda, but returns an action instead of the
 * bare buffer.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.settings

import app.data.prefs.BatchBuffer
import data.localdb.extension.TransactionResult
import k.a.a.a.a.b.p6.settings.SettingDatabase
import app.channel.settings.SettingsReducer
import app.sync.entity.Setting
import app.player.util.LogFormatter
import io.requery.BlockingEntityStore
import io.requery.Persistable

internal class InitializeDataLambda(
        private val database: SettingDatabase
) : (BlockingEntityStore<Persistable>) -> TransactionResult<SettingsReducer.OnSettingsChangedAction> {

    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<SettingsReducer.OnSettingsChangedAction> {
        val cache = BatchBuffer<Setting>()

        // Get settings in local database whose operation is not 2
        val list = delegate.select(Setting::class.java).where(Setting.OPERATION.notEqual(2)).get().toList()
        cache.updateAll(list)

        val count = list.size

        LogFormatter.format("WelvilinLocalDatabaseImpl", "SettingsLocalDatabase initialize")

        // Here obtainResult gets a second argument, false, while the other settings lambdas call
        // it with the buffer alone.
        return database.obtainResult(SettingsReducer.OnSettingsChangedAction(cache), false)
    }
}
