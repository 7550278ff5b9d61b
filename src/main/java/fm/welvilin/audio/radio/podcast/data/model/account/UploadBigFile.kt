package fm.welvilin.audio.radio.podcast.data.model.account

import com.google.gson.annotations.SerializedName

/**
 * The state of a multi-part upload; once all segments are in, the stored file's key and URL.
 */
data class UploadBigFile(
        @SerializedName("object_key")
        val objectKey: String? = null,
        @SerializedName("object_url")
        val objectUrl: String? = null
)
