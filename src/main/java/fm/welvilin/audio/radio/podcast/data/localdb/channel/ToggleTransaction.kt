/*
 * Flips the subscription of each given cid in one transaction. Channels are fetched in chunks of
 * 100 cids and keyed by cid. Rows not already OPERATION_DELETE are set to it, written, and
 * recorded as deletions in the batch. Every other cid, whether its row is already deleted or
 * missing, is upserted with fresh create and update times and OPERATION_MODIFY, and the upserted
 * entities are recorded as updates. The batch is returned through obtainResult.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_DELETE
import fm.welvilin.audio.radio.podcast.data.localdb.extension.OPERATION_MODIFY
import data.localdb.extension.TransactionResult
import app.sync.entity.SubscribedChannel as SubscribedChannelDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import io.requery.proxy.PropertyState
import io.reactivex.Observable
import app.db.newEid.SubscribedChannelDatabase as SubscribedChannelLocalDatabase

class ToggleTransaction(private val database: SubscribedChannelLocalDatabase, private val cids: List<String>) : (BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<SubscribedChannelDBEntity>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<SubscribedChannelDBEntity>> {
        val editTrack = BatchData<SubscribedChannelDBEntity>()

        "toggle begin!  cids=$cids  size=${cids.size}"
        // Channels of cids that are still subscribed get marked as deleted
        val channelDBEntityMap = Observable.fromIterable(cids).buffer(100)
            .flatMap(ToggleListMapper(delegate), false, Int.MAX_VALUE)
            .toMap(CidSelector)
            .blockingGet() as Map<String, SubscribedChannelDBEntity>
        // These are the cids being unsubscribed; their keys also decide which cids are left for
        // the upsert below.
        val subscribeChannels = channelDBEntityMap.filterValues { it.operation != OPERATION_DELETE }
        subscribeChannels.forEach { (_, u) ->
            u.operation = OPERATION_DELETE
        }

        var removeResult = delegate.update(subscribeChannels.values)

        var removedResult = removeResult.toList()
        if (removedResult?.isEmpty() == false) {
            editTrack.deleteAll(removedResult)
        }
        // The other cids are upserted as subscribed channels

        cids.filterNot { cid -> subscribeChannels.containsKey(cid) }.let { cids ->
            val now = System.currentTimeMillis()
            val items = cids.map {
                // A cid with no row gets a new entity whose CID is set through the proxy with
                // state MODIFIED; an already deleted row is reused.
                val channel = channelDBEntityMap[it] ?: SubscribedChannelDBEntity().also { entity ->
                    entity.`$proxy`.set(SubscribedChannelDBEntity.CID, it, PropertyState.MODIFIED)
                }
                channel.createAt = now
                channel.updateAt = now
                channel.operation = OPERATION_MODIFY
                channel
            }
            // removeResult is reassigned here, so the list read below holds only upserted
            // entities.
            removeResult = delegate.upsert(items)
        }


        removedResult = removeResult.toList()
        // Null entries from the upsert are dropped before they are recorded.
        val addedResult = removedResult.filterNotNull()
        if (addedResult.isNotEmpty()) {
            editTrack.updateAll(addedResult)
        }

        editTrack.size()
        return database.obtainResult(editTrack)
    }
}
