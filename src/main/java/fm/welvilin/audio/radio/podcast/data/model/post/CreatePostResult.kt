/*
 * Holds the newly created post and its uri, either null when the answer omits it.
 */
package fm.welvilin.audio.radio.podcast.data.model.post

import com.google.gson.annotations.SerializedName

data class CreatePostResult(
        @SerializedName("post")
        var post: Post? = null,
        @SerializedName("uri")
        var uri: String? = null
)
