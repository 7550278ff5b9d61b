/*
 * Marks the episode-info rows of one channel whose operation is not 2 as handled and moves the
 * channel's anchor, in one transaction. Each row is snapshotted into a per-cid EpisodeInfoState
 * map, then set to status 0, position 0, operation 2 and the current time. All rows go to the
 * store in one update and into a delete batch, and both feed an EpisodeInfoUpdateTrack. The
 * channel row gets operation 1, the given anchor, a fresh anchor time and a fresh update time, and
 * the updated entity is recorded in the channel batch under action 2. The result pairs that batch
 * with a TrackCidEvent.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import android.text.TextUtils
import app.playback.event.TrackCidEvent
import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.EpisodeInfoUpdateTrack
import data.localdb.extension.TransactionResult
import data.localdb.extension.LocalDbExtensionsKt.createMutableMapping
import app.sync.state.EpisodeInfo as EpisodeInfoState
import app.sync.entity.EpisodeInfo
import app.sync.entity.SubscribedChannel as SubscribedChannelDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import io.requery.proxy.PropertyState
import app.db.newEid.SubscribedChannelDatabase as SubscribedChannelLocalDatabase

class MarkAllAsTransaction(
    private val database: SubscribedChannelLocalDatabase,
    private val cid: String,
    private val anchor: Long
) : (BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<SubscribedChannelDBEntity>> {

    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<SubscribedChannelDBEntity>> {
        val channelEditTrack = BatchData<SubscribedChannelDBEntity>()
        val episodeInfoLocalDatabase = database.episodeInfoDatabase

        val changedCIds: MutableMap<String, MutableMap<String, EpisodeInfoState>> = createMutableMapping()
        val removedInfo = BatchData<EpisodeInfo>()
        // One timestamp is shared by all rows, unlike the per-row offsets used when clearing new
        // status.
        val currentTime = System.currentTimeMillis()
        val items = delegate.select(EpisodeInfo::class.java)
            .where(EpisodeInfo.cidAttribute.eq(cid).and(EpisodeInfo.operationAttribute.notEqual(2)))
            .get().toList()
        val updatedItems = mutableListOf<EpisodeInfo>()
        for (item in items) {
            // Rows with an empty cid are still changed and written but are left out of the
            // snapshot map.
            if (item != null && !TextUtils.isEmpty(item.cid)) {
                val cidMap = changedCIds.getOrPut(item.cid) { HashMap() }
                val key = item.eid
                cidMap[key] = EpisodeInfoState(item)
            }
            item.status = 0
            item.position = 0
            item.operation = 2
            item.updateAt = currentTime
            updatedItems += item
        }
        if (updatedItems.isNotEmpty()) {
            delegate.update(updatedItems)
            // The delete batch receives the same instances that were written to the store.
            removedInfo.deleteAll(updatedItems)
        }
        val episodeInfoUpdateTrack = EpisodeInfoUpdateTrack(changedCIds, removedInfo)

        // When no channel row has this cid, the episode changes still stand and the channel batch
        // stays empty.
        val channel = delegate.select(SubscribedChannelDBEntity::class.java)
            .where(SubscribedChannelDBEntity.CID.eq(cid))
            .get().firstOrNull()
        if (channel != null) {
            channel.operation = 1
            val channelTime = System.currentTimeMillis()
            // Anchor fields are written through the entity proxy
            channel.`$proxy`.set(SubscribedChannelDBEntity.ANCHOR, anchor, PropertyState.MODIFIED)
            // Setting both values with state MODIFIED marks them as changed on the proxy, so the
            // following update writes them.
            channel.`$proxy`.set(SubscribedChannelDBEntity.ANCHOR_AT, channelTime, PropertyState.MODIFIED)
            channel.updateAt = channelTime
            val updated = delegate.update(channel)
            if (updated != null) {
                channelEditTrack.process(2, updated)
            }
            // These in-memory changes are made on the returned entity after it was added to the
            // batch.
            updated.loaded.set(true)
            updated.items.clear()
        }
        // The flag is true only for a positive anchor: 5 gives true, while 0 or -1 gives false.
        val event = TrackCidEvent(cid, anchor > 0, episodeInfoUpdateTrack)
        return database.obtainEventResult(channelEditTrack, event)
    }
}
