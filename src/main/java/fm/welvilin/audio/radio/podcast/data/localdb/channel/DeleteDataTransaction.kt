package fm.welvilin.audio.radio.podcast.data.localdb.channel

import fm.welvilin.audio.radio.podcast.data.localdb.BatchData
import data.localdb.extension.TransactionResult
import fm.welvilin.audio.radio.podcast.db.SubscribedChannelDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

class DeleteDataTransaction(private val database: SubscribedChannelLocalDatabase) : (BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<SubscribedChannelDBEntity>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<SubscribedChannelDBEntity>> {
        val editTrack = BatchData<SubscribedChannelDBEntity>()
        // A null value counts as 0. The elvis binds tighter than the comparison, so clearData runs
        // only when the value is positive.
        if (delegate.a(SubscribedChannelDBEntity::class.java)
                .get().value() as Int? ?: 0 > 0) {
            editTrack.clearData()
        }

        return database.obtainResult(editTrack, false)
    }
}
