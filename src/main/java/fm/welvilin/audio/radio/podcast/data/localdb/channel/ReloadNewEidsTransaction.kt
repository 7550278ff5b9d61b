/*
 * Returns the cid-to-eid-set map that EpisodeInfoLocalDatabase.splitByChannel builds from the
 * store, dropping the first part of its pair and passing false to obtainResult.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase
import data.localdb.extension.TransactionResult
import io.requery.BlockingEntityStore
import io.requery.Persistable
import app.db.newEid.SubscribedChannelDatabase as SubscribedChannelLocalDatabase

/**
 * The class adds no writes of its own; all store access here goes through splitByChannel.
 */
class ReloadNewEidsTransaction(private val database: SubscribedChannelLocalDatabase) : Function1<BlockingEntityStore<Persistable>, TransactionResult<Map<String, Set<String>>>> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): TransactionResult<Map<String, Set<String>>> {
        return database.obtainResult(
            EpisodeInfoLocalDatabase.splitByChannel(delegate).second, false)
    }
}
