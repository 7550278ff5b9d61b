/*
 * Holds an account record that Gson fills from keys such as rc_token and suid, with the joined
 * room and picture URLs. isValid gates use of the token and uid, and toUserInfo turns the record
 * into a UserInfo.
 */
package fm.welvilin.live.model.data.account

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import fm.welvilin.live.model.data.info.UserInfo
import fm.welvilin.live.model.data.room.JoinedRoom

data class AccountInfo(
    @SerializedName("rc_token")
    val token: String? = null,

    @SerializedName("uid")
    val uid: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("suid")
    var shortUid: Int? = null,

    @SerializedName("room")
    val roomInfo: JoinedRoom? = null,

    @SerializedName("picture_url")
    val pictureUrl: MutableList<String> = ArrayList()

) {
    /**
     * A null info leaves every field null. pictureUrl keeps its own fresh default list and only
     * receives info's entries, so the copy never shares a list with info.
     */
    constructor(info: AccountInfo?) : this(
        (info?.token),
        (info?.uid),
        (info?.name),
        (info?.shortUid),
        (info?.roomInfo)) {
        if (info?.pictureUrl?.isNotEmpty() == true) {
            this.pictureUrl.addAll(info.pictureUrl)
        }
    }

    fun firstPicture(): String {
        return if (pictureUrl.isEmpty()) {
            ""
        } else {
            pictureUrl[0]
        }
    }

    /**
     * Only token and uid are checked; name and shortUid may still be null.
     */
    fun isValid() = !TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)

    override fun toString(): String {
        return StringBuilder("[rc_token:")
            .append(token)
            .append(" uid:")
            .append(uid)
            .append(" name:")
            .append(name)
            .append(" shortUid:")
            .append(shortUid)
            .append(" picture_url:")
            .append(pictureUrl)
            .append(']').toString()
    }

    fun toUserInfo(): UserInfo {
        // shortUid and name must be non-null, or !! throws. The level is always 0.
        return UserInfo(shortUid!!, 0, name!!, firstPicture())
    }
}
