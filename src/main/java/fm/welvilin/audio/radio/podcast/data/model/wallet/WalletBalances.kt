package fm.welvilin.audio.radio.podcast.data.model.wallet

/** The balance of each token the wallet holds, by token symbol. */
class WalletBalances
