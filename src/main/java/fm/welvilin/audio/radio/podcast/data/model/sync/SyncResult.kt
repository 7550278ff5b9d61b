package fm.welvilin.audio.radio.podcast.data.model.sync

import com.google.gson.annotations.SerializedName

/**
 * The answer to pushed records: one result a record, in the order they were sent, and the
 * tables they changed.
 */
data class SyncResult(
        @SerializedName("table_list")
        val tableList: List<SyncInfo>? = null,
        @SerializedName("record_list")
        val recordList: List<RecordResult>? = null
)
