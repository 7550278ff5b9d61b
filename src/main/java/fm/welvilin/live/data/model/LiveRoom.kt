package fm.welvilin.live.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.live.model.data.room.Room

/**
 * One entry of the live rooms list: a banner, a room or a replay episode. [getItemType] gives
 * the adapter's row type (1 banner, 2 room, 3 replay).
 */
class LiveRoom(
    @SerializedName("banner")
    val banner: BannerType? = null,
    @SerializedName("room")
    val room: Room? = null,
    @SerializedName("replay")
    val replay: Episode? = null
) : MultiItemEntity {
    @Transient
    var isReported: Boolean = false

    override fun getItemType(): Int = when {
        banner != null -> 1
        room != null -> 2
        else -> 3
    }
}

/** api/live/rooms and the following rooms: one page, with the total count. */
data class LiveRoomList(
    @SerializedName("list")
    val list: List<LiveRoom> = ArrayList(),
    @SerializedName("count")
    val count: Int = 0
)

/** A banner in the live rooms list: its picture and the link it opens. */
data class BannerType(
    @SerializedName("cover_url")
    val coverUrl: String?,
    @SerializedName("uri")
    val uri: String?
)
