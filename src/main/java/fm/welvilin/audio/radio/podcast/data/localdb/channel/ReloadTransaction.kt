/*
 * Reloads each subscribed channel whose operation is not 2, adds to each the eids that
 * splitByChannel groups under its cid, and marks it loaded. The channels are returned in a batch
 * via updateAll and obtainResult. The loading steps match the initialize transaction, but here the
 * batch is returned instead of posted on the event bus.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase
import data.localdb.extension.TransactionResult
import app.sync.entity.SubscribedChannel as SubscribedChannelDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.newEid.SubscribedChannelDatabase as SubscribedChannelLocalDatabase

class ReloadTransaction(private val database: SubscribedChannelLocalDatabase) : (BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<SubscribedChannelDBEntity>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<SubscribedChannelDBEntity>> {
        val editTrack = BatchData<SubscribedChannelDBEntity>()

        val items = delegate.select(SubscribedChannelDBEntity::class.java)
            .where(SubscribedChannelDBEntity.OPERATION.notEqual(2)).get().toList()

        val (_, cidItems) = EpisodeInfoLocalDatabase.splitByChannel(delegate)
        for (item in items) {
            val cid = item.cid
            item.loaded.set(true)
            // Items are not cleared first, so eids already in a channel's set stay beside the
            // reloaded ones, and cids with no group add nothing.
            item.items.addAll(cidItems[cid] ?: emptySet<String>())
        }

        editTrack.updateAll(items)
        return database.obtainResult(editTrack)
    }
}
