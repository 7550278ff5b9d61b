package fm.welvilin.audio.radio.podcast.data.model.iap

import com.google.gson.annotations.SerializedName

/**
 * What to buy once the user has signed in: the store product (id, "iap" for a one-time item,
 * else a subscription), its internal product id, whether it is consumed, and a promo code.
 */
data class IDRequest(
        var type: String? = null,
        var id: String? = null,
        var internal_product_id: String? = null,
        @SerializedName("consume")
        var isConsume: Boolean = false,
        @SerializedName("promo_code")
        var promoCode: String? = null
)
