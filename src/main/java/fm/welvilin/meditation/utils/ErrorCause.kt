package fm.welvilin.meditation.utils

/**
 * Why an engine went to ERROR; it crosses the callbacks as its name (MeditationState reads it back).
 */
enum class ErrorCause {
    NO_ERROR, PRELOAD_NETWORK_INVALID, PRELOAD_ERROR, PLAYER_ERROR
}
