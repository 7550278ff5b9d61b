package fm.welvilin.audio.radio.podcast.data.model.account

import com.google.gson.annotations.SerializedName

/**
 * A file stored by the upload API: its key in the store and the URL it is served from.
 */
data class UploadFile(
        @SerializedName("uploaded")
        val isUploaded: Boolean = false,
        @SerializedName("object_key")
        val objectKey: String? = null,
        @SerializedName("object_url")
        val objectUrl: String? = null
) {
    /** The res_type values the upload API takes. */
    object TYPE {
        val IMAGE = "image"
        val AUDIO = "audio"
    }
}
