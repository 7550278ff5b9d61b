/*
 * Gson fills topicList from the "topic_list" array; it stays null when the key is absent.
 */
package fm.welvilin.audio.radio.podcast.data.model.post

import com.google.gson.annotations.SerializedName

data class TopicBundle(
        @SerializedName("topic_list")
        var topicList: List<Topic>? = null
)
