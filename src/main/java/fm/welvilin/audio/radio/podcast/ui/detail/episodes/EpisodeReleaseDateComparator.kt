/*
 * Compares the release-date timestamps with the arguments swapped, so later dates sort first. The
 * result is reduced to -1, 0 or 1.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.episodes

import fm.welvilin.audio.radio.podcast.data.model.Episode

// Orders episodes by release date, newest first
object EpisodeReleaseDateComparator : Comparator<Episode> {
    override fun compare(o1: Episode, o2: Episode): Int {
        val r1 = o2.releaseDate.time.compareTo(o1.releaseDate.time)
        return when {
            r1 < 0 -> -1
            r1 == 0 -> 0
            else -> 1
        }
    }

}
