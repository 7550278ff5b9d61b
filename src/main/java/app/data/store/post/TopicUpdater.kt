/*
 * Applies one add, update or delete batch action to the followed topic list for each FollowedTopic
 * received, and keeps the list sorted after adds.
 */
package app.data.store.post

import app.data.prefs.BatchBuffer
import app.live.room.setup.broadcaster.CollectionUtils
import app.sync.entity.FollowedTopic
import fm.welvilin.audio.radio.podcast.data.model.post.Topic
import io.reactivex.functions.Consumer

class TopicUpdater<T>(val event: BatchBuffer<*>.BatchAction, val topicStore: FollowedTopicState) :
    Consumer<FollowedTopic> {
    override fun accept(t: FollowedTopic) {
        // A null topic has a null tag, so every branch skips it, and topic!! below is reached only
        // with a non-null topic.
        val topic = Topic.buildTopic(t)
        when (event.action) {
            1 -> {
                // add
                if (!topic?.topicTag.isNullOrBlank() && !topicStore.topics.contains(topic)) {
                    topicStore.topics.add(topic!!)
                    CollectionUtils.sort(topicStore.topics)
                }
            }

            2 -> {
                // update
                if (!topic?.topicTag.isNullOrBlank()) {
                    val index = topicStore.topics.indexOf(topic)
                    // An update for a topic not in the list is ignored rather than added.
                    if (index != -1) {
                        topicStore.topics[index] = topic!!
                    }
                }
            }

            3 -> {
                // delete
                if (!topic?.topicTag.isNullOrBlank()) {
                    topicStore.topics.remove(topic)
                }
            }
        }
    }
}

/** The followed topics as TopicUpdater reads them: FollowedTopicState's list. */
private val FollowedTopicState.topics: ArrayList<Topic> get() = list
