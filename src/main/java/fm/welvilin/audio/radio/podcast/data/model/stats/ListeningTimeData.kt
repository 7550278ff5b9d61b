package fm.welvilin.audio.radio.podcast.data.model.stats

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Seconds listened a day, in date order, and their total.
 */
data class ListeningTimeData(
        val week_play: List<ListeningTime>,
        val total_play_duration: Long
) {
    companion object {
        /** What the cache gives when it holds nothing. */
        val emptyListeningTimeData = ListeningTimeData(ArrayList(), 0L)

        /** The last seven days up to today, each with no time. */
        fun createEmptyWeekData(): ListeningTimeData {
            val format = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, -6)
            val days = ArrayList<ListeningTime>()
            for (i in 0 until 7) {
                days.add(ListeningTime(format.format(calendar.time), 0L))
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            return ListeningTimeData(days, 0L)
        }

        /**
         * The days of both, in date order. A day in both takes the time of `other`, so laying
         * data over the empty week fills it in and no day is counted twice.
         */
        fun merge(base: ListeningTimeData, other: ListeningTimeData): ListeningTimeData {
            val days = LinkedHashMap<String, ListeningTime>()
            for (time in base.week_play + other.week_play) {
                days[time.u_date] = time.copy()
            }
            val list = days.values.sortedBy { it.u_date }
            return ListeningTimeData(list, list.sumOf { it.total_time })
        }
    }
}
