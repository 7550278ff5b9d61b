package fm.welvilin.live.model.data.gift

import com.google.gson.annotations.SerializedName

/**
 * A gift of api/live/gifts. [display] picks the animation ("drop", "svga", "cross" or "welcome");
 * [combo] gifts can be sent several at once; [price] is in coins.
 */
data class GiftInfo(
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("combo")
    val combo: Boolean,
    @SerializedName("display")
    val display: String,
    @SerializedName("gift_id")
    val gift_id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("res_url")
    val resUrl: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("currency")
    val currency: String
) {
    /** The gift's picture, as the message rows call it. */
    val coverUrl: String
        get() = iconUrl
}

data class GiftList(
    @SerializedName("list")
    val list: List<GiftInfo> = ArrayList()
)
