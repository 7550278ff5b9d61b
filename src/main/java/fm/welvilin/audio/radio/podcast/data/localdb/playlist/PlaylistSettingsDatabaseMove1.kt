/*
 * Moves one playlist settings entry to another entry's position in the ordered list and saves the
 * new order by restamping sort timestamps. It reads the entries in the current sort direction,
 * finds from and to, and reorders the list in memory. It then gives rising fresh timestamps to the
 * entries that must now outrank the untouched rest, and the buffer that holds the updated rows
 * becomes the returned batch.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import android.text.TextUtils
import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.sync.entity.PlaylistSettings as PlaylistSettingDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.playlist.PlaylistSettingsDatabase as PlaylistSettingsLocalDatabase

class PlaylistSettingsDatabaseMove1(
    val database: PlaylistSettingsLocalDatabase,
    val order: Int,
    val from: String,
    val to: String
) : (BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<PlaylistSettingDBEntity>> {

    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<PlaylistSettingDBEntity>> {
        val buffer = BatchData<PlaylistSettingDBEntity>()

        // Order 0 and any unknown value read newest first; 1 reads oldest first.
        val expression = when (order) {
            0 -> PlaylistSettingDBEntity.SORT_TS.desc()
            1 -> PlaylistSettingDBEntity.SORT_TS.asc()
            else -> PlaylistSettingDBEntity.SORT_TS.desc()
        }

        // Rows with operation 2 and the _default entry are excluded, so neither can be moved or
        // used as a target.
        val items = delegate.select(PlaylistSettingDBEntity::class.java)
            .where(PlaylistSettingDBEntity.OPERATION.ne(2)
                .and(PlaylistSettingDBEntity.NAME.notEqual("_default")))
            .orderBy(expression)
            .get().toList().toMutableList()

        var fromPosition = -1
        var index = 0
        var toPosition = -1

        for (item in items) {
            if (TextUtils.equals(item.name, from)) {
                fromPosition = index
                break
            }
            index++
        }

        index = 0

        for (item in items) {
            if (TextUtils.equals(item.name, to)) {
                toPosition = index
                break
            }
            index++
        }

        // If either name is not found, nothing is written and the batch is empty.
        if (fromPosition < 0 || toPosition < 0 || toPosition >= items.size) {
            return PlaylistSettingsLocalDatabase.createBatchFrom(database, buffer)
        }
        // The moved entry takes the target's original index: with [A,B,C,D], moving A to C gives
        // [B,C,A,D], and moving D to B gives [A,D,B,C].
        items.add(toPosition, items.removeAt(fromPosition))

        // Restamp the entries from the target position onwards so their sort order follows the new layout
        var current = System.currentTimeMillis()
        val updates = mutableListOf<PlaylistSettingDBEntity>()
        // Stamps start at now and rise by one per entry, so restamped rows outrank all older
        // stamps. Descending [A,D,B,C] stamps D=t and A=t+1; ascending [B,C,A,D] stamps A=t and
        // D=t+1. Any other order restamps nothing.
        when (order) {
            0 -> for (i in toPosition downTo 0) {
                val item = items[i]
                item.operation = 1
                item.sortTs = current
                item.sortTsAt = current
                item.updateAt = current
                current++
                if (delegate.update(item) != null) {
                    updates.add(item)
                }
            }
            1 -> for (i in toPosition until items.size) {
                val item = items[i]
                item.operation = 1
                item.sortTs = current
                item.sortTsAt = current
                item.updateAt = current
                current++
                if (delegate.update(item) != null) {
                    updates.add(item)
                }
            }
        }

        if (updates.isNotEmpty()) {
            buffer.deleteAll(updates)
        }

        return PlaylistSettingsLocalDatabase.createBatchFrom(database, buffer)
    }
}
