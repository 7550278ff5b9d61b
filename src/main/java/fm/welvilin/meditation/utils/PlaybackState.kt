package fm.welvilin.meditation.utils

/**
 * The state of one meditation engine (one sound slot).
 */
enum class PlaybackState {
    IDLE, PRELOAD, DOWNLOADING, PREPARE, ACTIVE, PLAYING, PAUSED, STOPPED, ERROR
}
