/*
 * Builds an empty subscribed-channel batch, calls clearData on it only when the store holds at
 * least one channel, and returns it through obtainResult with false.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.SubscribedChannel as SubscribedChannelDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.newEid.SubscribedChannelDatabase as SubscribedChannelLocalDatabase

class DeleteDataTransaction(private val database: SubscribedChannelLocalDatabase) : (BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<SubscribedChannelDBEntity>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<SubscribedChannelDBEntity>> {
        val editTrack = BatchData<SubscribedChannelDBEntity>()
        // A null count is treated as 0, so an empty table leaves the batch untouched.
        if (delegate.count(SubscribedChannelDBEntity::class.java)
                .get().value() as Int? ?: 0 > 0) {
            editTrack.clearData()
        }

        return database.obtainResult(editTrack, false)
    }
}
