/*
 * Follows a list of topic tags. Stored rows marked as removed are restored as pending, and tags
 * with no stored row are inserted as new pending rows. Each row written is recorded in a buffer
 * that the database turns into the returned result.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.topic

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.FollowedTopic as FollowedTopicDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import kotlin.jvm.functions.Function1
import k.a.a.a.a.b.topic.FollowedTopicDatabase as FollowedTopicLocalDatabase

class AddFollowedTopicDelegate(private val database: FollowedTopicLocalDatabase,
                               private val topicTagList: List<String>)
    : Function1<BlockingEntityStore<Persistable>, TransactionResult<BatchData<FollowedTopicDBEntity>>> {

    override fun invoke(store: BlockingEntityStore<Persistable>): TransactionResult<BatchData<FollowedTopicDBEntity>> {
        val buffer = BatchData<FollowedTopicDBEntity>()

        val time = System.currentTimeMillis()
        // A mutable copy is needed because matched tags are removed from it below, leaving only
        // the tags that still need a row; every write shares one timestamp.
        val topicTagArrayList = ArrayList(topicTagList)
        store.select(FollowedTopicDBEntity::class.java)
                .where(FollowedTopicDBEntity.TOPIC_TAG.`in`(topicTagArrayList))
                .get()
                .toList()
                .forEach {
                    // A tag marked as removed (operation 2) is restored as pending (operation 1)
                    if (it.operation == 2) {
                        it.operation = 1
                        it.updateAt = time
                        val entity = store.upsert(it)
                        if (entity != null) {
                            buffer.process(1, entity)
                        }
                    }
                    // Each stored tag leaves the insert list, even a pending row that was left
                    // untouched. Example: tags a, b, c with a removed, b pending and c unknown
                    // restore a, skip b and insert c.
                    topicTagArrayList.remove(it.topicTag)
                }

        // Tags without a stored row are inserted as new entries
        topicTagArrayList.forEach {
            val entity = FollowedTopicDBEntity().apply {
                topicTag = it
                prior = 0
                createAt = time
                updateAt = time
                operation = 1
            }

            val le = store.insert(entity)
            if (le != null) {
                buffer.process(1, le)
            }
        }

        return database.obtainResult(buffer)
    }

}
