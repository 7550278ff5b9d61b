package fm.welvilin.audio.radio.podcast.data.model.wallet

/** The default fee of a transfer of a token. */
class WalletTransactionDefaultFee
