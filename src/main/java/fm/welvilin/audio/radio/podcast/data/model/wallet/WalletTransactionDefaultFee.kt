package fm.welvilin.audio.radio.podcast.data.model.wallet

/** The default fee of a transfer of a token (boxwallet/v2/transfer/fee/default). */
class WalletTransactionDefaultFee(var token_symbol: String? = null, var fee: String? = null)
