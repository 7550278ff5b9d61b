package fm.welvilin.audio.radio.podcast.data.model.sync

import com.google.gson.annotations.SerializedName

/**
 * Records pulled from the server, as raw maps, by table name.
 */
data class PullRecords(
        @SerializedName("dict")
        val dict: Map<String, List<Map<String, Any>>>? = null
)
