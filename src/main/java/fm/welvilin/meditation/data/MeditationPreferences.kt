package fm.welvilin.meditation.data

/**
 * The settings the meditation player keeps: the sleep timer's duration (null = no limit).
 */
interface MeditationPreferences {
    var meditationPlayerTimerDuration: Long?
}
