package fm.welvilin.audio.radio.podcast.data.model.wallet

/** A transfer that was sent, by its transaction id. */
class WalletTransfer
