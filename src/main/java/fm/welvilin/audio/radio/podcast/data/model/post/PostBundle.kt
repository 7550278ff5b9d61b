package fm.welvilin.audio.radio.podcast.data.model.post

import com.google.gson.annotations.SerializedName

/**
 * A post with the first page of its replies.
 */
data class PostBundle(
        @SerializedName("detail")
        var detail: Post? = null,
        @SerializedName("reply_list")
        var replyList: List<Post>? = null
)
