package fm.welvilin.live.model.data.topfans

import android.os.Parcel
import android.os.Parcelable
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
) : Parcelable {
    fun toUserInfo(): UserInfo = UserInfo(suid, 0, name, portraitUrl)

    // Parcelable: the listening users dialog gets its list through its arguments.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(suid)
        parcel.writeString(name)
        parcel.writeString(portraitUrl)
        parcel.writeLong(contribution)
        parcel.writeInt(rank)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LiveUser> = object : Parcelable.Creator<LiveUser> {
            override fun createFromParcel(parcel: Parcel): LiveUser = LiveUser(parcel)
            override fun newArray(size: Int): Array<LiveUser?> = arrayOfNulls(size)
        }
    }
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
