package fm.welvilin.audio.radio.podcast.data.model.wallet

/** A new access token for the wallet service. */
data class RefreshToken(
        var box_access_token: String? = null
)
