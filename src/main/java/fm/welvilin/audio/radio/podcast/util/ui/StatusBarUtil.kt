package fm.welvilin.audio.radio.podcast.util.ui

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/** The room page's status bar: the page is laid out under a see-through status bar. */
object StatusBarUtil {

    /** Draws the page behind the status bar, which is black at [alpha] (0 = fully clear). */
    @JvmStatic
    fun setTranslucent(activity: Activity, alpha: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.argb(alpha, 0, 0, 0)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }
}
