package fm.welvilin.audio.radio.podcast.data.model.wallet

/** A transfer that was sent, by its transaction id (boxwallet/v2/transfer). */
class WalletTransfer(var txid: String? = null)
