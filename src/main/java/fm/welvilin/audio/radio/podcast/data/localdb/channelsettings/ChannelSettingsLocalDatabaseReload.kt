/*
 * Rebuilds a batch buffer of channel settings from storage. It records a clear in the buffer, then
 * adds every row whose operation is not 2. The buffer is returned through the database's
 * one-argument obtainResult.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channelsettings

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.ChannelSettings2 as ChannelSettingDBEntity
import app.player.util.LogFormatter
import app.db.channelsetting.ChannelSettingDatabase as ChannelSettingsLocalDatabase
import app.db.favorite.FavoriteDatabase as FavoriteLocalDatabase

internal class ChannelSettingsLocalDatabaseReload(private val database: ChannelSettingsLocalDatabase) :
        (BlockingDelegate) -> TransactionResult<BatchData<ChannelSettingDBEntity>> {

    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<ChannelSettingDBEntity>> {
        val cache = BatchData<ChannelSettingDBEntity>()

        // The clear is recorded before the rows are added. With no matching rows the buffer
        // carries only the clear.
        cache.clearData()

        // Every stored setting whose operation is not 2
        val favs = delegate.select(ChannelSettingDBEntity::class.java)
                .where(ChannelSettingDBEntity.OPERATION.ne(2))
                .get()
                .toList()
        // The rows excluded by the operation filter are left out of the rebuilt buffer.
        cache.updateAll(favs)
        favs.size
        LogFormatter.log("WelvilinLocalDatabaseImpl", "FavoriteLocalDatabase initialize")
        return database.obtainResult(cache)
    }

}
