package fm.welvilin.live.model.data.account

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
)
