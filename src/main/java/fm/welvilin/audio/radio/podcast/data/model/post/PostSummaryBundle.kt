package fm.welvilin.audio.radio.podcast.data.model.post

import com.google.gson.annotations.SerializedName

/**
 * A page of feed rows. rollback asks the client to drop what it holds and start again;
 * hotTimestamp is the cursor for the next page of the hot feed.
 */
data class PostSummaryBundle(
        @SerializedName("list")
        var list: List<PostSummary>? = null,
        @SerializedName("count")
        var count: Int? = null,
        @SerializedName("rollback")
        var rollback: Boolean? = null,
        @SerializedName("hot_timestamp")
        var hotTimestamp: Long? = null
)
