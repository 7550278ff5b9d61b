/*
 * Marks every row of one named playlist with operation 2 under a single timestamp and returns
 * those rows in a batch. Rows are updated one by one, and only those whose update returned
 * non-null are added through insertAll.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.playlist

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.BlockingDelegate
import data.localdb.extension.TransactionResult
import app.sync.entity.Playlist2 as PlaylistDBEntity
import app.db.playlist.PlaylistEpisodeDatabase as PlaylistLocalDatabase

class ClearAllTransaction(private val outer: PlaylistLocalDatabase,
                          private val name: String)
    : (BlockingDelegate) -> TransactionResult<BatchData<PlaylistDBEntity>> {


    override fun invoke(delegate: BlockingDelegate): TransactionResult<BatchData<PlaylistDBEntity>> {

        val items = BatchData<PlaylistDBEntity>()

        // No operation filter, so rows already at 2 are updated again and get a new updateAt.
        val list = delegate
                .select(PlaylistDBEntity::class.java)
                .where(PlaylistDBEntity.NAME.eq(name))
                .get()
                .toList()


        val list0 = ArrayList<PlaylistDBEntity>()
        val ts = System.currentTimeMillis()
        list.forEach {
            it.operation = 2
            it.updateAt = ts
            val result = delegate.update<PlaylistDBEntity>(it)
            if (result != null) {
                list0.add(it)
            }
        }

        items.insertAll(list0)
        // The flag is true only when at least one row was updated; an empty playlist passes false.
        return outer.obtainResult(items, !items.isEmpty())
    }


}
