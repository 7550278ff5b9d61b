package fm.welvilin.audio.radio.podcast.data.local

/**
 * When the background-restriction guide was last shown (PlayerEventListener), in milliseconds:
 * the stored lastShowAppRestrictedSettings, 0 when never shown.
 */
var PreferencesManager.remoteRestrictedDialogTimestamp: Long
    get() = lastShowAppRestrictedSettings ?: 0L
    set(value) {
        lastShowAppRestrictedSettings = value
    }
