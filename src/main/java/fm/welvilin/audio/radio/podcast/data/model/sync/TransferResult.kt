package fm.welvilin.audio.radio.podcast.data.model.sync

import com.google.gson.annotations.SerializedName

/**
 * flag tells whether another account's records were moved to this one.
 */
data class TransferResult(
        @SerializedName("flag")
        val flag: Boolean = false
)
