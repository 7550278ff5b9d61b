package fm.welvilin.audio.radio.podcast.data.local

/*
 * The settings MainActivity reads and writes under names PreferencesManager does not declare (its
 * other names for MainActivity are members there).
 */

/** When the app was last opened (pref_last_app_open_time). */
var PreferencesManager.lastLaunchTime: Long
    get() = lastActiveAppTime ?: 0L
    set(value) {
        lastActiveAppTime = value
    }

/** The live user id a web page asked to log in with ("" once used). */
var PreferencesManager.liveAutoLoginSuid: String
    get() = get("pref_live_auto_login_suid", "") ?: ""
    set(value) {
        set("pref_live_auto_login_suid", value)
    }
