package fm.welvilin.audio.radio.podcast.data.model.sync

import com.google.gson.annotations.SerializedName

/**
 * The server's answer for one pushed record: code 0 when taken, the record the server keeps,
 * and extra data some tables send.
 */
data class RecordResult(
        @SerializedName("code")
        val code: Int = 0,
        @SerializedName("msg")
        val msg: String? = null,
        @SerializedName("record")
        val record: Map<*, *>? = null,
        @SerializedName("extra")
        val extra: Map<String, Any>? = null
) {
    companion object {
        /**
         * From a raw map, as the extra data nests results. Gson reads untyped numbers as Double.
         */
        @Suppress("UNCHECKED_CAST")
        fun build(map: Map<*, *>): RecordResult = RecordResult(
                (map["code"] as? Number)?.toInt() ?: 0,
                map["msg"] as String?,
                map["record"] as Map<*, *>?,
                map["extra"] as Map<String, Any>?)
    }
}
