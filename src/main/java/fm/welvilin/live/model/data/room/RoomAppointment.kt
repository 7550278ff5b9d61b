/*
 * Holds a scheduled broadcast: id, start time, brief, name and picture. It is parcelled field by
 * field in declaration order, and the Parcel constructor reads back in the same order.
 */
package fm.welvilin.live.model.data.room

import android.os.Parcel
import android.os.Parcelable

/** A scheduled broadcast of the user's own room: when it starts and its brief. */
data class RoomAppointment(
    var id: String?,
    var liveFrom: Long,
    var brief: String?,
    val name: String,
    val pic: String
) : Parcelable {
    /**
     * Id and brief may stay null after reading. A null name or picture becomes an empty string,
     * since both are non-null.
     */
    constructor(parcel: Parcel) : this(parcel.readString(), parcel.readLong(), parcel.readString(),
        parcel.readString() ?: "", parcel.readString() ?: "")

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeLong(liveFrom)
        parcel.writeString(brief)
        parcel.writeString(name)
        parcel.writeString(pic)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomAppointment> = object : Parcelable.Creator<RoomAppointment> {
            override fun createFromParcel(parcel: Parcel): RoomAppointment = RoomAppointment(parcel)
            override fun newArray(size: Int): Array<RoomAppointment?> = arrayOfNulls(size)
        }
    }
}
