/*
 * Loads every stored channel setting whose operation is not 2 into a new batch buffer. It wraps
 * that buffer in a settings-changed action and returns the action as a transaction result, passing
 * false as the second argument.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channelsettings

import fm.welvilin.audio.radio.podcast.data.localdb.BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.channel.settings.ChannelSettingReducer
import fm.welvilin.audio.radio.podcast.db.ChannelSettingDBEntity
import app.player.util.LogFormatter

internal class ChannelSettingsLocalDatabaseInitializeData(private val database: ChannelSettingsLocalDatabase) :
        (BlockingDelegate) -> TransactionResult<ChannelSettingReducer._OnChannelSettingsChangedAction> {

    override fun invoke(delegate: BlockingDelegate): TransactionResult<ChannelSettingReducer._OnChannelSettingsChangedAction> {
        val cache = BatchData<ChannelSettingDBEntity>()

        // Every stored setting whose operation is not 2
        val favs = delegate.select(ChannelSettingDBEntity::class.java)
                .where(ChannelSettingDBEntity.OPERATION.ne(2))
                .get()
                .toList()
        // updateAll fills the new buffer with the loaded rows. An empty query still yields an
        // action, carrying an empty buffer.
        cache.updateAll(favs)
        favs.size
        LogFormatter.log("WelvilinLocalDatabaseImpl", "FavoriteLocalDatabase initialize")
        // The reload path below uses the one-argument obtainResult. This path passes false
        // explicitly.
        return database.obtainResult(ChannelSettingReducer._OnChannelSettingsChangedAction(cache), false)
    }

}
