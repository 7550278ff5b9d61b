package fm.welvilin.audio.radio.podcast.data.store.episode

import app.player.audio.radio.podcast.data.store.base.model.RecordList
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord

/**
 * The episodes of one playlist, keyed by eid; sortBy 0 keeps them oldest first, 1 newest first
 * (a playlist's order). limit2 is the limit it was made with.
 */
class EpisodeRecords(
        limit: Int = Integer.MAX_VALUE,
        sortBy: Int = 0
) : RecordList<EpisodeRecord>(limit, arrayOf(TimestampAsc(), TimestampDesc()), sortBy) {

    val limit2: Int
        get() = limit

    override fun getRecordId(record: EpisodeRecord): String = record.eid

    class TimestampAsc : RecordList.RecordComparator<EpisodeRecord> {
        override fun compare(c1: EpisodeRecord, c2: EpisodeRecord): Long = c1.sortTs - c2.sortTs
    }

    class TimestampDesc : RecordList.RecordComparator<EpisodeRecord> {
        override fun compare(c1: EpisodeRecord, c2: EpisodeRecord): Long = c2.sortTs - c1.sortTs
    }
}
