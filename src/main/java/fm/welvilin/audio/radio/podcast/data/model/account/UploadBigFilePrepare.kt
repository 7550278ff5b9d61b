package fm.welvilin.audio.radio.podcast.data.model.account

import com.google.gson.annotations.SerializedName

/**
 * Opens a multi-part upload; every segment is sent with this session id.
 */
data class UploadBigFilePrepare(
        @SerializedName("session_id")
        val sessionId: String? = null
)
