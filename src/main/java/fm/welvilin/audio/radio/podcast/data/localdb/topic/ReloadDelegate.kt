/*
 * Reloads every followed topic not marked as removed into a buffer and returns obtainResult on it
 * directly. It runs the same query as InitializeDataDelegate but neither wraps the rows in an
 * action nor goes through applyBatchResult.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.topic

import app.player.util.LogFormatter
import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.FollowedTopic as FollowedTopicDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import kotlin.jvm.functions.Function1
import k.a.a.a.a.b.topic.FollowedTopicDatabase as FollowedTopicLocalDatabase

class ReloadDelegate(private val database: FollowedTopicLocalDatabase)
    : Function1<BlockingEntityStore<Persistable>, TransactionResult<BatchData<FollowedTopicDBEntity>>> {

    override fun invoke(store: BlockingEntityStore<Persistable>): TransactionResult<BatchData<FollowedTopicDBEntity>> {
        val buffer = BatchData<FollowedTopicDBEntity>()

        // Every topic not marked as removed
        val topics = store.select(FollowedTopicDBEntity::class.java)
                .where(FollowedTopicDBEntity.OPERATION.ne(2))
                .get()
                .toList()
        // All loaded rows, pending or otherwise, are recorded through updateAll.
        buffer.updateAll(topics)
        topics.size
        LogFormatter.format("WelvilinLocalDatabaseImpl", "FollowedTopicLocalDatabase initialize")
        // obtainResult receives the buffer with every non-removed row, or an empty buffer when
        // none exist.
        return database.obtainResult(buffer)
    }

}
