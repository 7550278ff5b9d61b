/*
 * Stores favorite records in a RecordList keyed by type and fid, offering ascending and descending
 * sortTs orders, and lists the fids of one type.
 */
package fm.welvilin.audio.radio.podcast.data.store.favorite

import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord
import app.player.audio.radio.podcast.data.store.base.model.RecordList

class FavoritedRecords(
        limit: Int = Integer.MAX_VALUE,
        sort: Int = 0
) : RecordList<FavoriteRecord>(limit,
        arrayOf(TimestampAscComparator(), TimestampDescComparator()),
        sort) {

    override fun getRecordId(record: FavoriteRecord): String {
        // Joining type and fid keeps one fid distinct across types: type 2, fid "a" gives "2-a".
        return "${record.type}-${record.fid}"
    }

    /**
     * The list follows the order in which lockInvoke hands over the records, and an unused type
     * yields an empty list.
     */
    fun getFids(type: Int): ArrayList<String> = lockInvoke {
        ArrayList<String>().apply {
            for (r in it) {
                if (r.type == type) {
                    add(r.fid)
                }
            }
        }
    }

    class TimestampAscComparator : RecordList.RecordComparator<FavoriteRecord> {

        /**
         * A negative result puts c1 first: sortTs 100 against 250 gives -150.
         */
        override fun compare(c1: FavoriteRecord, c2: FavoriteRecord): Long =
                c1.sortTs - c2.sortTs
    }

    class TimestampDescComparator : RecordList.RecordComparator<FavoriteRecord> {

        override fun compare(c1: FavoriteRecord, c2: FavoriteRecord): Long =
                c2.sortTs - c1.sortTs
    }
}
