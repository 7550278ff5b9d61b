package fm.welvilin.audio.radio.podcast.data.model.wallet

/** Whether the user's e-mail must be activated before the wallet can be used. */
class EmailActivate
