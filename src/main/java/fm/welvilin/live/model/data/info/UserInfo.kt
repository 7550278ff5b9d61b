/*
 * Describes a user by suid, rank, name and picture URL, parsed from JSON by Gson and passed
 * between components as a Parcel. writeToParcel writes the four fields in declaration order, and
 * the Parcel constructor reads them back in that order.
 */
package fm.welvilin.live.model.data.info

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * A live user as the server and the IM messages name them: short uid, level (rank), name and
 * picture.
 */
data class UserInfo(
    @SerializedName("suid")
    val suid: Int,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("picture_url")
    val portraitUrl: String?
) : Parcelable {
    /**
     * A null name read from the parcel becomes an empty string, because name is non-null. The
     * portrait URL stays nullable.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readInt(), parcel.readString() ?: "", parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(suid)
        parcel.writeInt(rank)
        parcel.writeString(name)
        parcel.writeString(portraitUrl)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = object : Parcelable.Creator<UserInfo> {
            override fun createFromParcel(parcel: Parcel): UserInfo = UserInfo(parcel)
            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
