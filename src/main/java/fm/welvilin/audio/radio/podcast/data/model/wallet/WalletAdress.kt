package fm.welvilin.audio.radio.podcast.data.model.wallet

/** The address of the user's wallet. */
data class WalletAdress(
        var address: String? = null
)
