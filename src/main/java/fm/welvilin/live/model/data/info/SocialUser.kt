package fm.welvilin.live.model.data.info

import com.google.gson.annotations.SerializedName

/** One user of a social/relation list; [op_time] (ms) pages the list. */
data class SocialUser(
    @SerializedName("suid")
    val suid: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("picture_url")
    val portraitUrl: String?,
    @SerializedName("is_followed")
    var followed: Boolean = false,
    @SerializedName("op_time")
    val op_time: Long = 0L
) {
    fun getUserInfo(): UserInfo = UserInfo(suid, 0, name, portraitUrl)
}

/** social/relation and social/relation/followers: one page, and whether more follow. */
data class SocialUserList(
    @SerializedName("list")
    val list: List<SocialUser> = ArrayList(),
    @SerializedName("more")
    val more: Boolean = false
)
