/*
 * Removes a whole named playlist: its settings row and all its entry rows get operation 2 and a
 * fresh updateAt. The settings row is upserted first, is created through
 * PlaylistSettingsDatabase.newEntity when missing, and is recorded under code 3. Every entry row
 * with that name is then upserted in one call, and the returned rows fill the entry batch. The
 * TransactionResult is built directly on outer.table and pairs settings with entries.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.sync.entity.PlaylistSettings as PlaylistSettingDBEntity
import app.db.playlist.PlaylistEpisodeDatabase as PlaylistLocalDatabase
import app.db.playlist.PlaylistSettingsDatabase

class RemovePlaylistTransaction(private val outer: PlaylistLocalDatabase,
                                private val name: String)
    : (BlockingDelegate) -> TransactionResult<Pair<BatchData<PlaylistSettingDBEntity>, BatchData<PlaylistDBEntity>>> {


    override fun invoke(delegate: BlockingDelegate): TransactionResult<Pair<BatchData<PlaylistSettingDBEntity>, BatchData<PlaylistDBEntity>>> {

        val items = BatchData<PlaylistDBEntity>()

        // A missing settings row is created so the removal is still stored for that name.
        val settingItem = delegate.findByKey(PlaylistSettingDBEntity::class.java, name)
                ?: PlaylistSettingsDatabase.newEntity(name)

        val settings = BatchData<PlaylistSettingDBEntity>()
        settingItem.apply {
            operation = 2
            updateAt = System.currentTimeMillis()
        }
        if (delegate.upsert<PlaylistSettingDBEntity>(settingItem) != null) {
            settings.process(3, settingItem)
        }

        // No operation filter, so rows already at 2 are included and their updateAt moves.
        val list = delegate
                .select(PlaylistDBEntity::class.java)
                .where(PlaylistDBEntity.NAME.eq(name))
                .get()
                .toList()

        val newlist = ArrayList<PlaylistDBEntity>()
        val ts = System.currentTimeMillis()
        list.forEach {
            it.operation = 2
            it.updateAt = ts
            newlist.add(it)
        }

        // With no entries the bulk upsert is skipped and the entry batch stays empty.
        if (newlist.isNotEmpty()) {
            val result = delegate.upsert<PlaylistDBEntity>(newlist)
            if (result != null) {
                items.insertAll(result)
            }
        }

        // Built directly rather than through obtainResult.
        return TransactionResult(outer.table,
                                 Pair(settings, items))
    }


}
