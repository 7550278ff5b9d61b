package fm.welvilin.audio.radio.podcast.data.model.wallet

/** The user's account on the old wallet service, if there is one. */
class OldWalletAccountInfo
