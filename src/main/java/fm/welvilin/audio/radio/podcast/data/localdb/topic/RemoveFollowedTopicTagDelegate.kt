/*
 * Unfollows one topic tag. The stored row is not deleted but reset and marked as removed, so
 * NeedSyncFollowedTopicDelegate can still pick it up later.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.topic

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.FollowedTopic as FollowedTopicDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import kotlin.jvm.functions.Function1
import k.a.a.a.a.b.topic.FollowedTopicDatabase as FollowedTopicLocalDatabase

class RemoveFollowedTopicTagDelegate(private val database: FollowedTopicLocalDatabase,
                                     private val topicTag: String)
    : Function1<BlockingEntityStore<Persistable>, TransactionResult<BatchData<FollowedTopicDBEntity>>> {

    override fun invoke(store: BlockingEntityStore<Persistable>): TransactionResult<BatchData<FollowedTopicDBEntity>> {
        val buffer = BatchData<FollowedTopicDBEntity>()
        val now = System.currentTimeMillis()
        // Only the first row with this tag is changed.
        store.select(FollowedTopicDBEntity::class.java)
                .where(FollowedTopicDBEntity.TOPIC_TAG.eq(topicTag))
                .get()
                .firstOrNull()?.let {
                    // The prior flag is reset, so a tag that is followed again starts at 0.
                    it.prior = 0
                    // The row is kept and marked as removed until it is synced
                    it.operation = 2
                    it.updateAt = now
                    val entity = store.update(it)
                    buffer.process(3, entity)
                }
        // When no row has the tag, nothing is written and the result is built from an empty
        // buffer.
        return database.obtainResult(buffer)
    }

}
