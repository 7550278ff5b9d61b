/*
 * Describes a live-room user, packing level, contribution rank, admin and broadcaster flags into
 * the single feature int. Getters decode that int and setters rewrite it in place. The object
 * moves between Android components as a Parcelable, written and read in one fixed field order, and
 * converts to and from UserInfo.
 */
package fm.welvilin.live.model.data.info

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.annotations.SerializedName

/**
 * [feature] packs the user level (bits 0-7), the contribution rank (bits 8-15),
 * the admin flag (0x10000) and the broadcaster flag (0x20000).
 */
data class LiveUserInfo(
    @SerializedName("suid")
    val suid: Int,
    @SerializedName("name")
    var name: String,
    @SerializedName("feature")
    var feature: Int,
    @SerializedName("picture_url")
    val portraitUrl: String?
) : Parcelable {
    constructor(userInfo: UserInfo) : this(
        userInfo.suid, userInfo.name, buildSpecs(userInfo.rank, 0, false), userInfo.portraitUrl
    )

    /**
     * Reads fields in the order writeToParcel writes them: suid, name, feature, portraitUrl. If
     * name is null in the parcel, !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()
    )

    val isAdmin: Boolean
        get() = feature and 0x10000 != 0

    val isBroadcaster: Boolean
        get() = feature and 0x20000 != 0

    fun isValid() = suid != 0 && !TextUtils.isEmpty(name)

    val contributionRank: Int
        get() = feature.ushr(8) and LEVEL_MASK

    val userLevel: Int
        get() = feature and LEVEL_MASK

    val userInfo: UserInfo
        get() = UserInfo(suid, userLevel, name, portraitUrl)

    fun setAdmin(isAdmin: Boolean) {
        feature = if (isAdmin) feature or 0x10000 else feature and 0x10000.inv()
    }

    fun setContributionRank(rank: Int) {
        // Clears bits 8-15, then stores only the low eight bits of rank there: rank 300 becomes 44
        // (0x2C00). Level and flags are kept.
        feature = (feature and (LEVEL_MASK shl 8).inv()) or (rank and LEVEL_MASK shl 8)
    }

    fun setRole(isBroadcaster: Boolean) {
        feature =
            if (isBroadcaster) feature or 0x20000 else feature and 0x20000.inv()
    }

    fun setUserLevel(level: Int) {
        // Replaces bits 0-7 with the low eight bits of level and keeps every higher bit.
        feature = (level and LEVEL_MASK) or (feature and LEVEL_MASK.inv())
    }

    companion object {
        const val LEVEL_MASK = 0xFF

        @JvmField
        val CREATOR: Parcelable.Creator<LiveUserInfo> = object : Parcelable.Creator<LiveUserInfo> {
            override fun createFromParcel(parcel: Parcel): LiveUserInfo {
                return LiveUserInfo(parcel)
            }

            override fun newArray(size: Int): Array<LiveUserInfo?> {
                return arrayOfNulls(size)
            }
        }

        fun buildSpecs(level: Int, rank: Int, isAdmin: Boolean): Int {
            // Level 5, rank 3 and admin give 5 or 0x300 or 0x10000 = 0x10305. The broadcaster bit
            // is never set here.
            var feature = (level and LEVEL_MASK) or (rank and LEVEL_MASK shl 8)
            if (isAdmin) feature = feature or 0x10000
            return feature
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(suid)
        parcel.writeString(name)
        parcel.writeInt(feature)
        parcel.writeString(portraitUrl)
    }
}
