package fm.welvilin.audio.radio.podcast.data.model.post

import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.data.model.account.ProcessedResult

/**
 * The answer to a new post: processed tells whether it was taken; a banned account gets the
 * time its ban ends.
 */
class CreatePostDataResult : ProcessedResult() {
    @SerializedName("result")
    var result: CreatePostResult? = null

    @SerializedName("ban_end_time")
    var banEndTime: Long? = null
}
