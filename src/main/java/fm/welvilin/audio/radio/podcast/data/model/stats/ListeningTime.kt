package fm.welvilin.audio.radio.podcast.data.model.stats

/**
 * Seconds listened on one day; u_date is the day as yyyyMMdd.
 */
data class ListeningTime(
        var u_date: String,
        var total_time: Long
)
