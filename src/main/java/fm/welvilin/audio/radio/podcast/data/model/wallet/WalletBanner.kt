package fm.welvilin.audio.radio.podcast.data.model.wallet

import fm.welvilin.audio.radio.podcast.data.model.summary.Summary

/** The banners on top of the wallet page. */
data class WalletBanner(
        var summaries: List<Summary> = ArrayList()
)
