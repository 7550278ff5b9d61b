package fm.welvilin.audio.radio.podcast.util.impression

import android.graphics.Rect
import android.view.View

/**
 * Decides when a view counts as seen: at least visiblePercent percent of its area is on screen
 * (100 means the whole view).
 */
class ImpressionHelper {

    var visiblePercent = 50

    fun isVisible(view: View): Boolean {
        if (view.visibility != View.VISIBLE || view.parent == null) {
            return false
        }
        val rect = Rect()
        if (!view.getGlobalVisibleRect(rect)) {
            return false
        }
        val total = view.width.toLong() * view.height
        return total > 0 && rect.width().toLong() * rect.height() * 100 >= total * visiblePercent
    }
}
