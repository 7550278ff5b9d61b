/*
 * Sorts streamed rows by operation: removed (2) rows go to insertList, pending (1) rows go to
 * updateList, and other operations are skipped.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.topic

import app.sync.entity.FollowedTopic as FollowedTopicDBEntity
import io.requery.util.function.Consumer

class TopicSyncSorter<E>(
        private val insertList: ArrayList<FollowedTopicDBEntity>,
        private val updateList: ArrayList<FollowedTopicDBEntity>) : Consumer<E> {
    override fun accept(t: E) {
        // Elements are cast to FollowedTopic, so the store query must yield only those entities.
        val topic = t as FollowedTopicDBEntity
        if (topic.operation == 2) {
            insertList.add(topic)
        } else if (topic.operation == 1) {
            updateList.add(topic)
        }
    }
}
