package fm.welvilin.live.model.data.account

import com.google.gson.annotations.SerializedName

/** finance/info: the user's coin and diamond balances, and all the diamonds received. */
data class Balance(
    @SerializedName("coin_balance")
    var coinBalance: Int = 0,
    @SerializedName("diamond_balance")
    var diamondBalance: Int = 0,
    @SerializedName("diamond_total")
    var diamondTotal: Int = 0
)
