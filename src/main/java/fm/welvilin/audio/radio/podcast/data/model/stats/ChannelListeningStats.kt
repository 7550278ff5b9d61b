package fm.welvilin.audio.radio.podcast.data.model.stats

/**
 * Seconds listened to one channel (ch_time), with its title and cover.
 */
data class ChannelListeningStats(
        val cid: String?,
        val title: String?,
        val cover: String?,
        val ch_time: Long,
        val timestamp: Long
)
