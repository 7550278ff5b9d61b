package fm.welvilin.audio.radio.podcast.data.model.wallet

/** A wallet's address and balances, with the code of the balances request. */
data class WalletInfo(
        val code: Int,
        val address: WalletAdress?,
        val balances: WalletBalances?
)
