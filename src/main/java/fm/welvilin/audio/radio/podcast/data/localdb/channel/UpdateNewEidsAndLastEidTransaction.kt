/*
 * Records new eids per channel and updates the channels in one transaction, returning the channel
 * batch together with an event list. The episode-info update returns a triple. Its second element
 * feeds the channel update, and its third decides whether an AddedDataEvent carrying the whole
 * triple and the results is attached.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import app.playback.event.AddedDataEvent
import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult
import app.sync.entity.SubscribedChannel as SubscribedChannelDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.newEid.SubscribedChannelDatabase as SubscribedChannelLocalDatabase

class UpdateNewEidsAndLastEidTransaction(private val database: SubscribedChannelLocalDatabase, private val results: Collection<ChannelNewEidResult>) :
    (BlockingEntityStore<Persistable>) -> TransactionResult<BatchData<SubscribedChannelDBEntity>> {

    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<BatchData<SubscribedChannelDBEntity>> {
        results.size

        for (channelResult in results) {
            "channelResult==> $channelResult"
        }
        val newReleases = results
        // This must run before the channel update, which takes its second element.
        val triple = database.episodeInfoDatabase.updateNewEids(delegate, newReleases)
        val editTrack = SubscribedChannelLocalDatabase.updateNewEids(database, delegate, results, triple.second)
        triple.third
        editTrack.size()

        // A third element of 0 or less yields no events; a value of 3 attaches one AddedDataEvent.
        val events = if (triple.third > 0) listOf(AddedDataEvent(triple, results)) else emptyList()

        return database.obtainEventListResult(editTrack, events)
    }
}
