/*
 * Loads every followed topic not marked as removed into a buffer and wraps it in an
 * OnFollowedTopicChangedAction. The action is passed to applyBatchResult with false, so the caller
 * receives a state change rather than the bare buffer that ReloadDelegate returns.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.topic

import app.player.util.LogFormatter
import fm.welvilin.audio.radio.podcast.data.localdb.BatchData
import data.localdb.extension.TransactionResult
import fm.welvilin.audio.radio.podcast.data.store.post.FollowedTopicStateReducer
import fm.welvilin.audio.radio.podcast.db.FollowedTopicDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import kotlin.jvm.functions.Function1

class InitializeDataDelegate(private val database: FollowedTopicLocalDatabase)
    : Function1<BlockingEntityStore<Persistable>, TransactionResult<FollowedTopicStateReducer.OnFollowedTopicChangedAction>> {

    override fun invoke(store: BlockingEntityStore<Persistable>): TransactionResult<FollowedTopicStateReducer.OnFollowedTopicChangedAction> {
        // Rows go into the buffer through updateAll, not insertAll, so every loaded topic is
        // recorded as an update.
        val buffer = BatchData<FollowedTopicDBEntity>()

        // Every topic not marked as removed
        val topics = store.select(FollowedTopicDBEntity::class.java)
                .where(FollowedTopicDBEntity.OPERATION.ne(2))
                .get()
                .toList()
        buffer.updateAll(topics)
        topics.size
        LogFormatter.format("WelvilinLocalDatabaseImpl", "FollowedTopicLocalDatabase initialize")
        // The action wraps the whole buffer, holding all non-removed rows found by the query.
        return database.applyBatchResult(FollowedTopicStateReducer.OnFollowedTopicChangedAction(buffer), false)

    }

}
