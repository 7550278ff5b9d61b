/*
 * Flips the prior flag of the followed topic whose key is the given tag and marks the row as
 * pending again. It then records the updated row in a buffer that becomes the result.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.topic

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.FollowedTopic as FollowedTopicDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import kotlin.jvm.functions.Function1
import k.a.a.a.a.b.topic.FollowedTopicDatabase as FollowedTopicLocalDatabase

class ToggleFollowedTopicPriorDelegate(private val database: FollowedTopicLocalDatabase,
                                       private val topicTag: String)
    : Function1<BlockingEntityStore<Persistable>, TransactionResult<BatchData<FollowedTopicDBEntity>>> {

    override fun invoke(store: BlockingEntityStore<Persistable>): TransactionResult<BatchData<FollowedTopicDBEntity>> {
        val buffer = BatchData<FollowedTopicDBEntity>()
        val now = System.currentTimeMillis()
        // The tag is used as the entity key; when no row exists, nothing changes and the buffer
        // stays empty.
        store.findByKey(FollowedTopicDBEntity::class.java, topicTag)?.let {
            it.apply {
                updateAt = now
                // Switches the prior between 1 and 0
                if (prior != 1) {
                    // Any value other than 1 becomes 1, so 0 gives 1, 1 gives 0, and an unexpected
                    // 5 also gives 1.
                    it.prior = 1
                } else {
                    it.prior = 0
                }
                // The operation becomes pending even for a row marked as removed (2), so toggling
                // a removed tag revives it.
                operation = 1
            }

            var entity = store.update(it)
            if (entity != null) {
                buffer.process(2, entity)
            }
        }

        return database.obtainResult(buffer)
    }


}
