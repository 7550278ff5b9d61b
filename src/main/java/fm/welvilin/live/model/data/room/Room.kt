/*
 * Models a live room parsed by Gson and parcelled between screens, with two derived helpers.
 * isPrivate maps onto privateType as 1 or 0, and isHide tests bits of hideStatus. writeToParcel
 * writes all fields in declaration order, with booleans as ints and the user as a nested
 * Parcelable. The Parcel constructor reads them in exactly that order, so adding a field means
 * adding it at the same position in both.
 */
package fm.welvilin.live.model.data.room

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import fm.welvilin.live.model.data.info.UserInfo

/**
 * A live room as api/live/room returns it. [status] is ROOM_STATUS_RESTING or
 * ROOM_STATUS_BROADCAST, [type] ROOM_TYPE_NORMAL or ROOM_TYPE_RADIO (see RoomKt). [privateType] 1
 * marks a private room; [hideStatus] holds bits that hide the gift (1), share (2) and call (4)
 * buttons.
 */
data class Room(
    @SerializedName("room_id")
    var id: String,
    @SerializedName("user")
    val userInfo: UserInfo,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("notice")
    var notice: String? = null,
    @SerializedName("tag")
    var tag: String? = null,
    @SerializedName("cover_url")
    var coverUrl: String? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("live_from")
    var liveFrom: Long = 0L,
    @SerializedName("brief")
    var brief: String? = null,
    @SerializedName("notify_fans")
    var isNotifyFans: Boolean = false,
    @SerializedName("explicit")
    var explicit: Boolean = false,
    @SerializedName("private_type")
    var privateType: Int = 0,
    @SerializedName("call_switch")
    var callSwitch: Boolean = true,
    @SerializedName("status")
    var status: Int = 0,
    @SerializedName("type")
    var type: Int = 0,
    @SerializedName("begin")
    var begin: Long = 0L,
    @SerializedName("online_count")
    var onlineCount: Int = 0,
    @SerializedName("live_id")
    var liveId: String? = null,
    @SerializedName("password")
    var password: String? = null,
    @SerializedName("radio_url")
    var radioUrl: String? = null,
    @SerializedName("hide_status")
    var hideStatus: Int = 0
) : Parcelable {

    /**
     * The getter treats only privateType 1 as private. The setter writes only 1 or 0, so any other
     * privateType value is replaced when the flag is set.
     */
    var isPrivate: Boolean
        get() = privateType == 1
        set(value) {
            privateType = if (value) 1 else 0
        }

    /**
     * Kotlin gives infix and higher precedence than !=, so this reads as (hideStatus and flag) !=
     * 0. Example: hideStatus 5 (1 + 4) gives isHide(4) true and isHide(2) false.
     */
    fun isHide(flag: Int): Boolean = hideStatus and flag != 0

    /**
     * Values are read positionally, matching writeToParcel. Any nonzero int becomes true for a
     * boolean. A null name becomes an empty string. The !! throws if no user was parcelled, which
     * writeToParcel never does, since userInfo is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readParcelable<UserInfo>(UserInfo::class.java.classLoader)!!,
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    )

    /**
     * The order here defines the parcel layout that the Parcel constructor reads: any change must
     * be made on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(userInfo, flags)
        parcel.writeString(name)
        parcel.writeString(notice)
        parcel.writeString(tag)
        parcel.writeString(coverUrl)
        parcel.writeString(language)
        parcel.writeLong(liveFrom)
        parcel.writeString(brief)
        parcel.writeInt(if (isNotifyFans) 1 else 0)
        parcel.writeInt(if (explicit) 1 else 0)
        // privateType is written as a raw int rather than a flag, so values other than 0 and 1
        // survive the round trip.
        parcel.writeInt(privateType)
        parcel.writeInt(if (callSwitch) 1 else 0)
        parcel.writeInt(status)
        parcel.writeInt(type)
        parcel.writeLong(begin)
        parcel.writeInt(onlineCount)
        parcel.writeString(liveId)
        parcel.writeString(password)
        parcel.writeString(radioUrl)
        parcel.writeInt(hideStatus)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Room> = object : Parcelable.Creator<Room> {
            override fun createFromParcel(parcel: Parcel): Room = Room(parcel)
            override fun newArray(size: Int): Array<Room?> = arrayOfNulls(size)
        }
    }
}
