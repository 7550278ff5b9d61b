package fm.welvilin.audio.radio.podcast.data.model.wallet

/** The note of a transfer (JSON in Transaction.note): who sent it to whom, for which channel. */
data class TransactionNote(
        var from: String? = null,
        var to: String? = null,
        var ch_title: String? = null
)
