package fm.welvilin.meditation.utils

/**
 * What the sleep timer reports to its callback (MeditationTimer).
 */
enum class TimerAction {
    STARTED, PAUSED, ALMOST_EXPIRED, EXPIRED
}
