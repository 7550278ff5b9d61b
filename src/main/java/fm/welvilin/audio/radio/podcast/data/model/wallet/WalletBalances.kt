package fm.welvilin.audio.radio.podcast.data.model.wallet

/** The balance of each token the wallet holds, by token symbol (boxwallet/v2/balance). */
class WalletBalances(var list: List<TokenBalance>? = null) {

    /** One token's balance, as the server writes the amount (a decimal string). */
    class TokenBalance(var token_symbol: String? = null, var balance: String? = null)

    /** The balance of the token with this symbol; "0" when the wallet holds none. */
    fun balanceOf(symbol: String): String = list?.firstOrNull { it.token_symbol == symbol }?.balance ?: "0"
}
