package fm.welvilin.audio.radio.podcast.data.model.wallet

/** The two token wallets; type is the token symbol the wallet API takes. */
enum class WalletType(val type: String) {
    BOX("BOX"),
    ETH("ETH")
}
