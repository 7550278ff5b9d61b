package fm.welvilin.live.model.data.room

import com.google.gson.annotations.SerializedName

/** api/live/live-stats/summary: listeners, likes and diamonds of the current broadcast. */
data class RoomSummaryStats(
    @SerializedName("count")
    var count: Int,
    @SerializedName("like_count")
    var likeCount: Int,
    @SerializedName("diamond_count")
    var diamondCount: Int
)

/** api/live/live-stats: the figures of a room's latest broadcast. */
data class RoomCurStats(
    @SerializedName("like_count")
    val likeCount: Int = 0,
    @SerializedName("diamond_count")
    val diamondCount: Int = 0,
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("time_length")
    val timeLength: Long = 0L
)

/** api/live/room/start answers with the started broadcast's ids. */
data class RoomStartResponse(
    @SerializedName("room_id")
    val roomId: String? = null,
    @SerializedName("live_id")
    val liveId: String? = null
)

/** api/live/room/enter: the room as entered. */
data class RoomEditResponse(
    @SerializedName("room")
    val roomInfo: Room?
)

/** The data of a 400 answer to api/live/room/start: a page to open instead. */
data class RoomStartError(
    @SerializedName("uri")
    val uri: String?
)

/** The body of a live API error: a code, a message and the error's data. */
data class LiveErrorResult<T>(
    @SerializedName("code")
    val code: Int?,
    @SerializedName("msg")
    val msg: String?,
    @SerializedName("data")
    val data: T?
)
