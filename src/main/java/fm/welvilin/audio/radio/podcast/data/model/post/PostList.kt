package fm.welvilin.audio.radio.podcast.data.model.post

import com.google.gson.annotations.SerializedName

/**
 * A page of posts; topic is set when the posts were searched by a topic tag.
 */
data class PostList(
        @SerializedName("post_list")
        var postList: List<Post>? = null,
        @SerializedName("topic")
        var topic: Topic? = null
)
