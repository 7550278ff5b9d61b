package fm.welvilin.audio.radio.podcast.data.model.post

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName

/**
 * One row of a post feed: a post (type 2), a strip of hot topics (type 1) or of recommended
 * topics (type 3). A row with none of them is type 0.
 */
data class PostSummary(
        @SerializedName("uri")
        var uri: String? = null,
        @SerializedName("hot_topic_list")
        var hotTopicList: List<Topic>? = null,
        @SerializedName("recommend_topic_list")
        var recommendTopicList: List<Topic>? = null,
        @SerializedName("post")
        var post: Post? = null
) : MultiItemEntity {

    override fun getItemType(): Int {
        return when {
            post != null -> 2
            hotTopicList != null -> 1
            recommendTopicList != null -> 3
            else -> 0
        }
    }
}
