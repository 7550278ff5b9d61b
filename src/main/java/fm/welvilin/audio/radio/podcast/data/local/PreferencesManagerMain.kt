package fm.welvilin.audio.radio.podcast.data.local

/*
 * The settings MainActivity reads and writes, under the names it uses; each is stored under the
 * key of the binding it names (a missing value reads as the binding's default).
 */

/** How often the personal tab was opened while its dot showed (pref_show_personal_for_wallet_dot_click_num). */
val PreferencesManager.personalDotClickCount: Int
    get() = walletRedDotCountOfPersonal ?: 0

/** The tab the user last chose as the home page (pref_last_homepage), 0 for none. */
var PreferencesManager.homepageTab: Int
    get() = lastHomePage ?: 0
    set(value) {
        lastHomePage = value
    }

/** When homepageTab was last set (pref_last_changed_homepage_time). */
var PreferencesManager.homepageTabTime: Long
    get() = lastChangeHomepageTime ?: -1L
    set(value) {
        lastChangeHomepageTime = value
    }

/** Whether the install was reported (install_track_reported). */
var PreferencesManager.installTracked: Boolean
    get() = isInstallTrackReported ?: false
    set(value) {
        isInstallTrackReported = value
    }

/** When the app was last opened (pref_last_app_open_time). */
var PreferencesManager.lastLaunchTime: Long
    get() = lastActiveAppTime ?: 0L
    set(value) {
        lastActiveAppTime = value
    }

/** Whether the welcome tutorial was shown (had_show_welcome). */
val PreferencesManager.welcomeShown: Boolean
    get() = hadShowWelcomePage ?: false

/** When the playback-stopped warning was last shown (last_show_play_stop_warning_timestamp). */
var PreferencesManager.lastPlaybackWarningTime: Long
    get() = lastShowPlayStopWarningTimestamp ?: 0L
    set(value) {
        lastShowPlayStopWarningTimestamp = value
    }

/** How often the discover page's popup was tapped. */
var PreferencesManager.discoverPopupClickCount: Int
    get() = get("pref_discover_popup_click_count", 0) ?: 0
    set(value) {
        set("pref_discover_popup_click_count", value)
    }

/** The live user id a web page asked to log in with ("" once used). */
var PreferencesManager.liveAutoLoginSuid: String
    get() = get("pref_live_auto_login_suid", "") ?: ""
    set(value) {
        set("pref_live_auto_login_suid", value)
    }
