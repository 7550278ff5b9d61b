package fm.welvilin.audio.radio.podcast.data.model.sync

import com.google.gson.annotations.SerializedName

/**
 * A synced table as the server knows it: when it last changed and how many records it holds.
 */
data class SyncInfo @JvmOverloads constructor(
        @SerializedName("table_name")
        val tableName: String,
        @SerializedName("update_at")
        val updateAt: Long? = null,
        @SerializedName("record_count")
        val recordCount: Int? = null
)
