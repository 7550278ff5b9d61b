package fm.welvilin.app.utils.kt.ext

/**
 * The play sources that come from outside the app's screens: Android Auto ("aa"), Wear ("aw"), Waze
 * ("wa"), voice search ("srch"), Bixby ("bixby"), the media buttons of a headset, the notification or
 * the widget ("mb", "mb1", "mb2"), Cast ("gcast") and the player itself ("pib").
 */
private val backgroundSources = setOf("aa", "aw", "wa", "srch", "bixby", "mb", "mb1", "mb2", "gcast", "pib")

fun isBackgroundSource(source: String?): Boolean = source != null && source in backgroundSources
