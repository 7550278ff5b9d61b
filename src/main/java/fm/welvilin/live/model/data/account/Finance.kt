package fm.welvilin.live.model.data.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One coin or diamond transaction of finance/transactions. [value] is negative for an expense;
 * [time] is in milliseconds and pages the list (skip_ms).
 */
data class TransactionItem(
    @SerializedName("type")
    val type: Int,
    @SerializedName("value")
    val value: Int,
    @SerializedName("time")
    val time: Long,
    @SerializedName("status")
    val status: Int = 0
)

data class Transactions(
    @SerializedName("lists")
    val lists: List<TransactionItem> = ArrayList()
)

/** A diamond cash-out offer of finance/diamond/products: diamonds for a price in cents. */
data class DiamondProduct(
    @SerializedName("diamonds")
    val diamonds: Int,
    @SerializedName("price")
    val price: Int,
    @SerializedName("currency")
    val currency: String
)

data class DiamondProducts(
    @SerializedName("lists")
    val lists: List<DiamondProduct> = ArrayList()
)

/** The store item of a coin product: its SKU, the coins it gives and its price in cents. */
data class CoinProductItem(
    @SerializedName("product_id")
    val product_id: String,
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("price")
    val price: Int
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(product_id)
        dest.writeInt(amount)
        dest.writeInt(price)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CoinProductItem> {
        override fun createFromParcel(source: Parcel) = CoinProductItem(source.readString() ?: "", source.readInt(), source.readInt())

        override fun newArray(size: Int) = arrayOfNulls<CoinProductItem>(size)
    }
}

/** A coin recharge offer of finance/coin/products. */
data class CoinProduct(
    @SerializedName("internal_product_id")
    val internal_product_id: String,
    @SerializedName("event_id")
    val event_id: String? = null,
    @SerializedName("product")
    val product: CoinProductItem? = null
) : Parcelable {
    // Parcelled to the recharge success dialog ("data").
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(internal_product_id)
        dest.writeString(event_id)
        dest.writeParcelable(product, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CoinProduct> {
        override fun createFromParcel(source: Parcel) = CoinProduct(source.readString() ?: "", source.readString(),
            source.readParcelable(CoinProductItem::class.java.classLoader))

        override fun newArray(size: Int) = arrayOfNulls<CoinProduct>(size)
    }
}

data class CoinProducts(
    @SerializedName("lists")
    val lists: List<CoinProduct> = ArrayList()
)
