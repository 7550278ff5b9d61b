package fm.welvilin.audio.radio.podcast.data.model.wallet

/** A page of a wallet's transactions. */
data class WalletTransaction(
        var transactions: List<Transaction> = ArrayList()
)
