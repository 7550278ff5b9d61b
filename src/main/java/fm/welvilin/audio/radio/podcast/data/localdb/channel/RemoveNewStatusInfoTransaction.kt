/*
 * Clears the new status of chosen episodes in one channel. It loads the channel's rows that have
 * status 1 and an operation other than 2, keyed by eid. For each requested eid found there, it
 * snapshots the row, sets operation 2 and status 0, and stamps increasing times. All changed rows
 * are written in one update, and the snapshots plus an action-3 batch form an
 * EpisodeInfoUpdateTrack. The result pairs the cid with its removed eids and carries a
 * RemovedDataEvent only when that list is non-empty.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import app.playback.event.RemovedDataEvent
import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.EpisodeInfoUpdateTrack
import data.localdb.extension.TransactionResult
import app.sync.state.EpisodeInfo as EpisodeInfoState
import app.sync.entity.EpisodeInfo
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.newEid.SubscribedChannelDatabase as SubscribedChannelLocalDatabase

class RemoveNewStatusInfoTransaction(private val database: SubscribedChannelLocalDatabase, private val cid: String, private val eids: Collection<String>) :
    Function1<BlockingEntityStore<Persistable>, TransactionResult<Pair<String, Collection<String>>>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<Pair<String, Collection<String>>> {
        val episodeInfoLocalDatabase = database.episodeInfoDatabase
        val removedInfo = mutableListOf<EpisodeInfo>()

        val items = delegate.select(EpisodeInfo::class.java)
            .where(
                EpisodeInfo.cidAttribute.eq(cid)
                    .and(EpisodeInfo.statusAttribute.eq(1).and(EpisodeInfo.operationAttribute.notEqual(2)))
            )
            .get()
            .toMap(EpisodeInfo.eidAttribute)

        "removeNewStatusInfo map: ${items.keys}"

        val changedCIds = HashMap<String, MutableMap<String, EpisodeInfoState>>()
        var timestamp = 0L
        var currentTime = System.currentTimeMillis()
        for (id in eids) {
            // Eids with no matching row are skipped; a repeated eid finds the same row again, so
            // it is snapshotted again and added a second time.
            val i = items[id] ?: continue
            val cidMap = changedCIds.getOrPut(i.cid) { HashMap() }
            cidMap[i.eid] = EpisodeInfoState(i)
            i.operation = 2
            i.status = 0
            // Offsets follow request order: eids [a, b] at time T get T and T+1.
            i.updateAt = currentTime + timestamp
            i.statusAt = currentTime + timestamp
            timestamp++
            removedInfo += i
        }
        // The update is called even when no row changed.
        delegate.update(removedInfo)

        val removedBatch = BatchData(3, removedInfo)
        val editTrack = EpisodeInfoUpdateTrack(changedCIds, removedBatch)
        val removedItems = editTrack.getChangedBatchByActions(3)
        val result =  removedItems.groupBy({ it.cid }, { it.eid })
        // When nothing matched, the value is the cid paired with an empty list and no event is
        // attached.
        return TransactionResult(database.table, cid to (result[cid] ?: emptyList()), true,
            if (result[cid]?.isNotEmpty() == true) listOf(RemovedDataEvent(result, editTrack)) else emptyList())
    }
}
