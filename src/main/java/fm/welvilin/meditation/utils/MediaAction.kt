package fm.welvilin.meditation.utils

/**
 * A media action sent to the meditation player (notification buttons, remote controls); it crosses
 * the callbacks as its name.
 */
enum class MediaAction {
    PLAY, PAUSE, STOP
}
