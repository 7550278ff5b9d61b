/*
 * Parses the report reasons answer into two lists, one for users and one for rooms. Each list
 * defaults to empty when absent, and each Reason pairs an id with display text.
 */
package fm.welvilin.live.model.data.report

import com.google.gson.annotations.SerializedName

/** api/live/report/reasons: the reasons to report a user and to report a room. */
data class LiveReport(
    @SerializedName("reason_dict")
    val reason_dict: ReasonDict
) {
    data class ReasonDict(
        @SerializedName("user")
        val userReasons: List<Reason> = ArrayList(),
        @SerializedName("room")
        val roomReasons: List<Reason> = ArrayList()
    )

    /**
     * The fields are private and exposed through getters.
     */
    class Reason(
        @SerializedName("reason_id")
        private val id: Int,
        @SerializedName("reason_text")
        private val text: String
    ) {
        fun getId(): Int = id
        fun getText(): String = text
    }
}
