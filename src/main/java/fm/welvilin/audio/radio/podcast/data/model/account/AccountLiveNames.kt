package fm.welvilin.audio.radio.podcast.data.model.account

/** The live screens' name for [Account.isRealLogin]: a signed-in (not anonymous) account. */
fun Account.isRealLoginAccount(): Boolean = isRealLogin
