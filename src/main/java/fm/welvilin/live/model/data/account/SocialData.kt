/*
 * Holds one user's relation to another as counts and flags, parsed from JSON by Gson and parcelled
 * for the profile card. writeToParcel writes the two counts and then packs the four flags into one
 * int array. CREATOR reads back the counts, then the array, and unpacks it by position. Changing
 * either side's order changes the meaning of the fields.
 */
package fm.welvilin.live.model.data.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/** social/relation/data: how one user stands to another (follows, block, admin, reminder). */
data class SocialData(
    @SerializedName("followers_count")
    var followersCount: Int = 0,
    @SerializedName("following_count")
    var followingCount: Int = 0,
    @SerializedName("is_followed")
    var isFollowed: Boolean = false,
    @SerializedName("is_blocked")
    var isBlocked: Boolean = false,
    @SerializedName("is_admin")
    var isAdmin: Boolean = false,
    @SerializedName("is_reminded")
    var isReminded: Boolean = false
) : Parcelable {

    /** The block flag, as the profile page's callbacks call it (Java's setBlocked is isBlocked's). */
    var blocked: Boolean
        /**
         * These Java names are needed because the blocked property's default setter, setBlocked,
         * would clash with the setter generated for isBlocked.
         */
        @JvmName("blockedFlag") get() = isBlocked
        @JvmName("setBlockedFlag") set(value) {
            isBlocked = value
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(followersCount)
        dest.writeInt(followingCount)
        // The flags are stored as 1 or 0 at positions 0 to 3: followed, blocked, admin and
        // reminded.
        dest.writeIntArray(intArrayOf(if (isFollowed) 1 else 0, if (isBlocked) 1 else 0, if (isAdmin) 1 else 0, if (isReminded) 1 else 0))
    }

    override fun describeContents(): Int = 0

    companion object {
        /** The profile card passes the data in its arguments. */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SocialData> {
            override fun createFromParcel(source: Parcel): SocialData {
                val followers = source.readInt()
                val following = source.readInt()
                // The array keeps its length in the parcel; a reader expecting four entries fails
                // on a shorter array.
                val flags = source.createIntArray()!!
                return SocialData(followers, following, flags[0] == 1, flags[1] == 1, flags[2] == 1, flags[3] == 1)
            }

            override fun newArray(size: Int): Array<SocialData?> = arrayOfNulls(size)
        }
    }
}
