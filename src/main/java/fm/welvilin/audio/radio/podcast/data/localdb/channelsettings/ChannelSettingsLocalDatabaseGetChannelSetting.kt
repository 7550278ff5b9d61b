/*
 * Looks up one channel's setting by its cid key and wraps the found or default entity in a
 * transaction result for the database's table.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channelsettings

import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.ChannelSettings2 as ChannelSettingDBEntity
import app.db.channelsetting.ChannelSettingDatabase as ChannelSettingsLocalDatabase

internal class ChannelSettingsLocalDatabaseGetChannelSetting(private val database: ChannelSettingsLocalDatabase, private val cid: String) : (BlockingDelegate) -> TransactionResult<ChannelSettingDBEntity> {

    override fun invoke(delegate: BlockingDelegate): TransactionResult<ChannelSettingDBEntity> {
        // When no row has this key, the entity built by createDefault for the same cid is used, so
        // the caller gets an entity either way.
        val item = delegate.findByKey(ChannelSettingDBEntity::class.java, cid)
                ?: ChannelSettingsLocalDatabase.createDefault(database, cid)
        return TransactionResult<ChannelSettingDBEntity>(database.table, item, false)
    }
}
