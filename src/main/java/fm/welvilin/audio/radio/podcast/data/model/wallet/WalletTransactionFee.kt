package fm.welvilin.audio.radio.podcast.data.model.wallet

/** The fee of one transfer (boxwallet/v2/transfer/fee/estimate), in the token sent. */
class WalletTransactionFee(var token_symbol: String? = null, var fee: String? = null)
