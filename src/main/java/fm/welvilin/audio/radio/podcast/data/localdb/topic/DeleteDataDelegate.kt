/*
 * Empties the followed topic table and returns a result built from an empty buffer through
 * applyBatchResult, logging the deletion.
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

class DeleteDataDelegate(private val database: FollowedTopicLocalDatabase)
    : Function1<BlockingEntityStore<Persistable>, TransactionResult<BatchData<FollowedTopicDBEntity>>> {

    override fun invoke(store: BlockingEntityStore<Persistable>): TransactionResult<BatchData<FollowedTopicDBEntity>> {
        val buffer = BatchData<FollowedTopicDBEntity>()

        // Deletes every followed topic row, whatever its operation, so removed rows still waiting
        // to sync are dropped too.
        val count = store.delete(FollowedTopicDBEntity::class.java).get().value()
        // The buffer is cleared before it is handed on, so the result carries no entities.
        buffer.clearData()
        LogFormatter.format("WelvilinLocalDatabaseImpl", "FollowedTopicLocalDatabase delete")
        return database.applyBatchResult(buffer, false)
    }

}
