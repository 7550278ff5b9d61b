package fm.welvilin.audio.radio.podcast.data.model.wallet

/** The fee of one transfer. */
class WalletTransactionFee
