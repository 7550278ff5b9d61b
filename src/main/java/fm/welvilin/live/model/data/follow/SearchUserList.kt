package fm.welvilin.live.model.data.follow

import com.google.gson.annotations.SerializedName

/** data/user/search: one page of users found. */
data class SearchUserList(
    @SerializedName("list")
    val list: List<FollowUser> = ArrayList()
)
