package fm.welvilin.live.model.data.topfans

import com.google.gson.annotations.SerializedName
import fm.welvilin.live.model.data.info.UserInfo

/** A listener or fan in a room's lists, with the coins given ([contribution]) and the rank. */
data class LiveUser(
    @SerializedName("suid")
    val suid: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("picture_url")
    val portraitUrl: String?,
    @SerializedName("contribution")
    var contribution: Long,
    @SerializedName("rank")
    val rank: Int
) {
    fun toUserInfo(): UserInfo = UserInfo(suid, 0, name, portraitUrl)
}

/** api/live/room/users and live-users: one page of users, and this account's own entry. */
data class LiveUserList(
    @SerializedName("list")
    val list: List<LiveUser> = ArrayList(),
    @SerializedName("self")
    val self: LiveUser? = null
)

/** api/live/room/user-stats: what this account gave in the room. */
data class UserStats(
    @SerializedName("contribution")
    val contribution: Long = 0L
)
