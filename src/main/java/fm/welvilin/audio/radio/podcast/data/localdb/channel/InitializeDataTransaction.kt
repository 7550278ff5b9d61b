/*
 * Loads each subscribed channel whose operation is not 2, adds to it the eids that
 * EpisodeInfoLocalDatabase.splitByChannel groups under its cid, and marks it loaded. The channels
 * go into a batch via updateAll. The batch is posted on the database's rx event bus as a
 * StatusResult wrapped in ProviderChain instead of being returned, and the transaction result
 * carries an empty action list.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import app.playback.event.ProviderChain
import app.data.prefs.BatchBuffer as BatchData
import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase
import data.localdb.extension.TransactionResult
import app.recommend.channel.SubscribedChannelAction
import app.sync.entity.SubscribedChannel as SubscribedChannelDBEntity
import n3.rx.flow.Action
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.newEid.SubscribedChannelDatabase as SubscribedChannelLocalDatabase

class InitializeDataTransaction(private val database: SubscribedChannelLocalDatabase) : (BlockingEntityStore<Persistable>) -> TransactionResult<ArrayList<Action>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<ArrayList<Action>> {
        val editTrack = BatchData<SubscribedChannelDBEntity>()
        val items = delegate.select(SubscribedChannelDBEntity::class.java)
            .where(SubscribedChannelDBEntity.OPERATION.notEqual(2)).get().toList()

        val (_, cidItems) = EpisodeInfoLocalDatabase.splitByChannel(delegate)
        for (item in items) {
            val cid = item.cid
            item.loaded.set(true)
            // Channels with no grouped eids get nothing added; addAll appends, so eids already in
            // items stay.
            item.items.addAll(cidItems[cid] ?: emptySet<String>())
        }

        editTrack.updateAll(items)
        items.size

        val events = arrayListOf<Action>()
        // The post happens inside the transaction body, before its result is returned.
        database.rxEventBus.post(ProviderChain(SubscribedChannelAction.StatusResult(editTrack)))
        return database.obtainResult(events, false)
    }
}
