/*
 * Handles long presses on the subscribed screen. It leaves the pager callback's edit mode if it is
 * active, then opens the new-tag route. Mode 0 opens it with no text. Mode 1 requires the pressed
 * view to be a TextView and passes that view's text. Both return true, so the long press counts as
 * consumed, and other modes throw NullPointerException.
 */
package unnamed

import android.view.View
import android.widget.TextView
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragment

class SubscribedLongClickListener(val mode: Int, val fragment: Any): View.OnLongClickListener {
    override fun onLongClick(it: View?): Boolean {
        when(mode){
            0 -> {
                if ((fragment as MainSubscribedFragment).pagerAdapter().callback?.isEditMode() == true) {
                    (fragment as MainSubscribedFragment).pagerAdapter().callback?.exitEditMode()
                }
                RouteLauncher.openNewTag(null, null)
                return true
            }
            1 -> {
                val tv = it as TextView
                if ((fragment as MainSubscribedFragment).pagerAdapter().callback?.isEditMode() == true) {
                    (fragment as MainSubscribedFragment).pagerAdapter().callback?.exitEditMode()
                }
                RouteLauncher.openNewTag(tv.text.toString(), null)
                return true
            }
            else -> throw NullPointerException()
        }
    }
}
