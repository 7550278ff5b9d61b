package fm.welvilin.audio.radio.podcast.data.model.stats

import android.content.res.Resources
import fm.welvilin.audiobook.radio.podcastz.R

/**
 * The listening statistics page's state.
 */
class ListeningStats {
    companion object {
        /**
         * A time in seconds as hours and minutes, e.g. 5400 gives "1h 30min"; under an hour only
         * the minutes show.
         */
        fun getTimeLength(seconds: Long, resources: Resources): String {
            val minutes = seconds / 60
            val hours = minutes / 60
            val rest = minutes % 60
            return if (hours > 0) hours.toString() + resources.getString(R.string.oz) + " " + rest + resources.getString(R.string.p0)
            else rest.toString() + resources.getString(R.string.p0)
        }
    }
}
