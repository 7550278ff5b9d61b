package app.audio.radio.podcast.core.data.player

import fm.welvilin.audio.radio.podcast.data.model.Episode

/**
 * How a list of episodes starts playing: the episodes (null when they are loaded later), the
 * index to start at, whether playback starts at once and whether the queue is replaced.
 */
class PlayOptions(
        val episodes: List<Episode>?,
        val index: Int,
        val autoPlay: Boolean,
        val resetQueue: Boolean) {

    class Builder(val episodes: List<Episode>?, val index: Int) {
        var autoPlay = false
        var resetQueue = false

        fun build() = PlayOptions(episodes, index, autoPlay, resetQueue)
    }
}
