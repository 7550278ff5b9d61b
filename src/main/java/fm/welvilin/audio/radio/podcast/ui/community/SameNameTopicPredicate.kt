/*
 * Predicate returning true when a given topic's name equals the captured topic's name, via ==.
 */
package fm.welvilin.audio.radio.podcast.ui.community

import fm.welvilin.audio.radio.podcast.data.model.post.Topic

class SameNameTopicPredicate(private val topic: Topic) : (Topic) -> Boolean {
            override fun invoke(topic1: Topic): Boolean {
                return topic.name == topic1.name
            }
        }
