/*
 * Clears the status-1 flag on the episode-info rows of the given channels in one store transaction
 * and reports those rows as removed. For each cid it snapshots each matching row as an
 * EpisodeInfoState before changing it, then sets operation 2 and status 0 and stamps increasing
 * times. All changed rows are written in a single update call. The snapshots and an action-3 batch
 * of the rows form an EpisodeInfoUpdateTrack, whose action-3 entries are grouped by cid into eid
 * lists for a RemovedDataEvent.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import app.playback.event.RemovedDataEvent
import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.EpisodeInfoUpdateTrack
import data.localdb.extension.TransactionResult
import data.localdb.extension.LocalDbExtensionsKt.createMutableMapping
import app.sync.state.EpisodeInfo as EpisodeInfoState
import app.sync.entity.EpisodeInfo
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.newEid.SubscribedChannelDatabase as SubscribedChannelLocalDatabase

class ClearAllNewStatusInfoTransaction(
    private val database: SubscribedChannelLocalDatabase,
    private val cids: Collection<String>
) : Function1<BlockingEntityStore<Persistable>, TransactionResult<Boolean>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<Boolean> {
        val episodeInfoLocalDatabase = database.episodeInfoDatabase
        val removedInfo = mutableListOf<EpisodeInfo>()
        val changedCIds: MutableMap<String, MutableMap<String, EpisodeInfoState>> = createMutableMapping()
        for (cid in cids) {
            val itemInfo = delegate.select(EpisodeInfo::class.java)
                .where(EpisodeInfo.cidAttribute.eq(cid).and(EpisodeInfo.statusAttribute.eq(1)))
                .get().toList()
            // Each cid gets an entry even when it has no matching rows, so the track holds an
            // empty map for it.
            val cidMap = changedCIds.getOrPut(cid) { HashMap() }
            // The offset restarts at 0 and the clock is read again per cid, so rows of one channel
            // get distinct rising stamps: three rows read at time T get T, T+1 and T+2.
            var timestamp = 0L
            val currentTime = System.currentTimeMillis()
            for (i in itemInfo) {
                val key = i.eid
                // The snapshot is taken before the fields below change, so it keeps the row's
                // prior state.
                cidMap[key] = EpisodeInfoState(i)
                i.operation = 2
                i.status = 0
                i.updateAt = currentTime + timestamp
                i.statusAt = currentTime + timestamp
                timestamp++
                removedInfo += i
            }
        }
        // Skips the store call when no cid had matching rows; an event with empty data is still
        // returned.
        if (removedInfo.isNotEmpty()) {
            delegate.update(removedInfo)
        }
        val removedBatch = BatchData(3, removedInfo)
        val editTrack = EpisodeInfoUpdateTrack(changedCIds, removedBatch)
        val removedItems = editTrack.getChangedBatchByActions(3).groupBy({ it.cid }, { it.eid })

        return TransactionResult(
            database.table, true, true,
            listOf(
                RemovedDataEvent(
                    removedItems,
                    editTrack
                )
            )
        )
    }

}
