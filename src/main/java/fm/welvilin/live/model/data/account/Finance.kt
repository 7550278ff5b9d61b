package fm.welvilin.live.model.data.account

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
)

/** A coin recharge offer of finance/coin/products. */
data class CoinProduct(
    @SerializedName("internal_product_id")
    val internal_product_id: String,
    @SerializedName("event_id")
    val event_id: String? = null,
    @SerializedName("product")
    val product: CoinProductItem? = null
)

data class CoinProducts(
    @SerializedName("lists")
    val lists: List<CoinProduct> = ArrayList()
)
