/*
 * Collects the followed topics that still have to be synced. It selects rows whose operation is
 * removed (2) or pending (1) and sorts them with TopicSyncSorter: removed rows go to insertAll and
 * pending rows to updateAll.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.topic

import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import app.sync.entity.FollowedTopic as FollowedTopicDBEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable
import kotlin.jvm.functions.Function1
import k.a.a.a.a.b.topic.FollowedTopicDatabase as FollowedTopicLocalDatabase

class NeedSyncFollowedTopicDelegate(private val database: FollowedTopicLocalDatabase)
    : Function1<BlockingEntityStore<Persistable>, TransactionResult<BatchData<FollowedTopicDBEntity>>> {

    override fun invoke(store: BlockingEntityStore<Persistable>): TransactionResult<BatchData<FollowedTopicDBEntity>> {
        val buffer = BatchData<FollowedTopicDBEntity>()
        // Removed (2) and pending (1) entries still have to be synced
        val operations = arrayListOf(2, 1)

        // Filled by TopicSyncSorter as each selected row is streamed through each().
        val insertList = arrayListOf<FollowedTopicDBEntity>()
        val updateList = arrayListOf<FollowedTopicDBEntity>()
        store.select(FollowedTopicDBEntity::class.java)
                .where(FollowedTopicDBEntity.OPERATION.`in`(operations))
                .get()
                .each(TopicSyncSorter<FollowedTopicDBEntity>(insertList, updateList))
        // Empty lists are skipped. Example: rows with operations 2, 1, 1 give one insertAll entry
        // and two updateAll entries; with no matching rows the buffer stays empty.
        if (insertList.isNotEmpty()) {
            buffer.insertAll(insertList)
        }
        if (updateList.isNotEmpty()) {
            buffer.updateAll(updateList)
        }
        return database.obtainResult(buffer)
    }

}
