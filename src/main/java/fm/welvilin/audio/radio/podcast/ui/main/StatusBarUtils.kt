package fm.welvilin.audio.radio.podcast.ui.main

import android.app.Activity
import android.view.WindowManager

/** The main screen's status bar: drawn translucent over the content, or opaque in the theme's colour. */
object StatusBarUtils {
    @JvmStatic
    fun setTranslucentStatus(activity: Activity, on: Boolean) {
        val window = activity.window
        if (on) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
