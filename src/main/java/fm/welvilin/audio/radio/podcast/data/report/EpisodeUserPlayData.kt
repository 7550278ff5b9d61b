package fm.welvilin.audio.radio.podcast.data.report

import app.report.ReportData
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One listening record as the stat report sends it: the record's uuid, the channel and episode,
 * the time span ("start-end" in [dateFormat]), the seconds listened and the saving.
 */
class EpisodeUserPlayData(
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("cid") val cid: String?,
    @SerializedName("eid") val eid: String?,
    @SerializedName("time") val time: String,
    @SerializedName("duration") val duration: Long,
    @SerializedName("saving") val saving: Long
) : ReportData("user_play") {

    companion object {
        @JvmField
        val dateFormat = SimpleDateFormat("yyyyMMddHHmmss", Locale.US)
    }
}
