/*
 * Applies per-channel new-eid results in one transaction. The episode-info database records the
 * new eids first, and the eid map it returns drives the channel update that yields the channel
 * batch. The results are then flattened through NewEidEpisodesFlatMapper into episodes and
 * upserted as new releases. The resulting batch is posted as a ResultAction on the rx event bus.
 * The transaction returns the channel batch paired with the new-eid map.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import app.playback.event.ProviderChain
import fm.welvilin.audio.radio.podcast.data.localdb.BatchData
import data.localdb.extension.TransactionResult
import fm.welvilin.audio.radio.podcast.data.localdb.newrelease.NewReleaseLocalDatabase
import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult
import app.store.newrelease.EpisodeNewReleaseReducer
import app.sync.entity.NewRelease
import fm.welvilin.audio.radio.podcast.db.SubscribedChannelDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import o3.a.s

class UpdateLastEidAndNewEidsTransaction(private val database: SubscribedChannelLocalDatabase, private val results: List<ChannelNewEidResult>) :
        (BlockingEntityStore<Persistable>) -> TransactionResult<Pair<BatchData<SubscribedChannelDBEntity>, Map<String, Set<String>>>> {

    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<Pair<BatchData<SubscribedChannelDBEntity>, Map<String, Set<String>>>> {
        results.size
        for (channelResult in results) {
            "channelResult==> $channelResult"
        }
        val newReleases = results
        // Only the second of the three returned values is kept; the channel update below depends
        // on it, so this call must come first.
        val (_, newEids, _) = database.episodeInfoDatabase.updateNewEids(delegate, newReleases)
        val editTrack = SubscribedChannelLocalDatabase.updateNewEids(database, delegate, results, newEids)

        val newEpisodes = s.a(newReleases).a(NewEidEpisodesFlatMapper, false, Int.MAX_VALUE).e().c()

        val ids: BatchData<NewRelease> = NewReleaseLocalDatabase.upsertEpisodes(delegate, newEpisodes)

        // The post happens inside the transaction, before its result is returned.
        database.rxEventBus.post(ProviderChain(EpisodeNewReleaseReducer.ResultAction(ids)))

        return database.obtainResult(Pair(editTrack, newEids), true)
    }
}
