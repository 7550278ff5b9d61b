package fm.welvilin.audio.radio.podcast.data.model.sync

import com.google.gson.annotations.SerializedName

/**
 * The user's synced tables; transfer is set when another account's data waits to be moved here.
 */
data class SyncTables(
        @SerializedName("tables")
        val tables: List<SyncInfo>? = null,
        @SerializedName("transfer")
        val transfer: Int? = null
) {
    /** The tables by name; a repeated name keeps the last. */
    fun toMap(): MutableMap<String, SyncInfo> =
            (tables ?: ArrayList()).associateByTo(LinkedHashMap()) { it.tableName }
}
