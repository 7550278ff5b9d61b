/*
 * Dismisses a popup window when run, skipping it if null or already hidden.
 */
package app.community.callback

import android.widget.PopupWindow

class DismissWindowTask (private val window: PopupWindow?) : Runnable  {

    override fun run() {
        if (window != null && window.isShowing)
        {
            window.dismiss()
        }
    }
}
