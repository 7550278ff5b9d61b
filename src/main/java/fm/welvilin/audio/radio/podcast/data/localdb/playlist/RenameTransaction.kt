/*
 * Renames a playlist by retiring the old name and recreating its data under the new one. The
 * settings row for from gets operation 2. The row for to gets operation 1 and inherits from's
 * sortTs and sortTsAt, so the renamed playlist keeps its place. Each entry under from that is not
 * at operation 2 is marked 2, and a copy with the same eid, cid and sort stamps is built under to
 * with operation 1. Old rows enter the entry batch through insertAll and copies through updateAll;
 * the settings rows are tagged with codes 3 and 2.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.sync.entity.PlaylistSettings as PlaylistSettingDBEntity
import app.db.playlist.PlaylistEpisodeDatabase as PlaylistLocalDatabase
import app.db.playlist.PlaylistSettingsDatabase

class RenameTransaction(private val outer: PlaylistLocalDatabase,
                        private val from: String, private val to: String)
    : (BlockingDelegate) -> TransactionResult<Pair<BatchData<PlaylistSettingDBEntity>, BatchData<PlaylistDBEntity>>> {

    override fun invoke(delegate: BlockingDelegate): TransactionResult<Pair<BatchData<PlaylistSettingDBEntity>, BatchData<PlaylistDBEntity>>> {

        val items = BatchData<PlaylistDBEntity>()

        val settings = BatchData<PlaylistSettingDBEntity>()

        // Missing settings rows for either name are created through newEntity, so both upserts
        // always have a row.
        val fromItem = delegate.findByKey(PlaylistSettingDBEntity::class.java, from)
                ?: PlaylistSettingsDatabase.newEntity(from)

        fromItem.apply {
            updateAt = System.currentTimeMillis()
            operation = 2
        }

        // The batch records the object returned by the upsert here, while the to row below records
        // toItem itself.
        val upped = delegate.upsert<PlaylistSettingDBEntity>(fromItem)
        if (upped != null) {
            settings.process(3, upped)
        }

        val toItem = delegate.findByKey(PlaylistSettingDBEntity::class.java, to)
                ?: PlaylistSettingsDatabase.newEntity(to)

        toItem.apply {
            updateAt = System.currentTimeMillis()
            operation = 1
            // Copied after fromItem was changed, but only updateAt and operation changed there, so
            // the sort stamps are from's originals.
            sortTs = fromItem.sortTs
            sortTsAt = fromItem.sortTsAt
        }

        if (delegate.upsert<PlaylistSettingDBEntity>(toItem) != null) {
            settings.process(2, toItem)
        }

        // Only entries not at operation 2 are carried over, so earlier removals stay removed under
        // the new name.
        val list = delegate
                .select(PlaylistDBEntity::class.java)
                .where(PlaylistDBEntity.NAME.eq(from).and(PlaylistDBEntity.OPERATION.ne(2)))
                .get()
                .toList()

        val ts = System.currentTimeMillis()
        val newlist = ArrayList<PlaylistDBEntity>()
        val newlist2 = ArrayList<PlaylistDBEntity>()
        list.forEach {

            it.run {
                updateAt = ts
                operation = 2
            }
            newlist.add(it)

            // copy of the entry under the new playlist name
            val now = System.currentTimeMillis()
            // The three apply blocks run in order, so the finished row has name to and operation
            // 1; createAt and updateAt take now, which is read per row and can differ from ts.
            newlist2.add(PlaylistDBEntity().apply {
                eid = it.eid
                cid = it.cid
                name = it.name
                createAt = now
                updateAt = now
                sortTs = it.sortTs
                sortTsAt = it.sortTsAt
                operation = 0
            }.apply {
                name = to
            }.apply {
                operation = 1
            })
        }

        // Each bulk upsert runs only when there is something to write; a null return leaves its
        // part of the batch empty.
        if (newlist.isNotEmpty()) {
            delegate.upsert<PlaylistDBEntity>(newlist)?.let {
                items.insertAll(it)
            }
        }

        if (newlist2.isNotEmpty()) {
            delegate.upsert<PlaylistDBEntity>(newlist2)?.let {
                items.updateAll(it)
            }
        }

        // Built directly on outer.table rather than through obtainResult.
        return TransactionResult(outer.table,
                                 Pair(settings, items))
    }
}
