/*
 * Rebuilds the eid sets of selected subscribed channels. It reads each channel whose operation is
 * not 2 and keeps those whose cid is in the given collection. For each kept channel it replaces
 * items with the eids that splitByChannel groups under its cid and marks the channel loaded. The
 * refreshed channels are added to the batch under action 2 and returned through obtainResult.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase
import data.localdb.extension.TransactionResult
import app.sync.entity.SubscribedChannel as SubscribedChannelDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.newEid.SubscribedChannelDatabase as SubscribedChannelLocalDatabase

class ReloadByCidsTransaction(private val database: SubscribedChannelLocalDatabase, private val cids: Collection<String>) : (BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<SubscribedChannelDBEntity>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<SubscribedChannelDBEntity>> {
        val editTrack = BatchData<SubscribedChannelDBEntity>()

        val items = delegate.select(SubscribedChannelDBEntity::class.java)
            .where(SubscribedChannelDBEntity.OPERATION.notEqual(2)).get()
            .filter {
                cids.contains(it.cid)
            }

        val (_, cidItems) = EpisodeInfoLocalDatabase.splitByChannel(delegate)
        for (item in items) {
            val cid = item.cid
            item.loaded.set(true)
            // Clearing first makes the set match the current grouping exactly, unlike the full
            // reload, which only appends.
            item.items.clear()
            item.items.addAll(cidItems[cid] ?: emptySet<String>())
            item.cid
            item.items.size
        }

        editTrack.addBatch(2, items)
        return database.obtainResult(editTrack)
    }
}
