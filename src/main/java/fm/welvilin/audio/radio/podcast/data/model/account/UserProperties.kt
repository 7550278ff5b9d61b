/*
 * Holds account data that Gson maps from the identities, memberships and last_paid_membership JSON
 * keys, with membership lookups that yield null when that list is absent.
 */
package fm.welvilin.audio.radio.podcast.data.model.account

import com.google.gson.annotations.SerializedName

data class UserProperties(
        @SerializedName("identities") val userRoles: List<UserRole>?,
        @SerializedName("memberships") val vipList: List<VIP>?,
        @SerializedName("last_paid_membership") val oldVip: VIP?) {

    // the last membership whose name matches the given id
    fun getVipByPid(id: String): VIP? {
        return vipList?.findLast { it.name == id }
    }

    /**
     * Null when the membership list is null; otherwise the names keep list order.
     */
    fun getVipNames(): List<String>? {
        return vipList?.map { it.name }
    }
}
