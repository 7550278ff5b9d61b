package fm.welvilin.player.utils

/**
 * The position and buffered position seen when an episode was first met by the progress timer.
 */
data class RenderRecord(val eid: String?, val position: Long, val bufferedPosition: Long)
