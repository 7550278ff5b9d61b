package app.community.callback

import android.graphics.Color
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import app.deeplink.PopupClickListener

/**
 * A short tip shown in a small popup below its anchor (the post author's name: AuthorClickListener).
 * A tap on the tip closes it and hands the click on to the listener, if any.
 */
object TipPopup {

    @JvmStatic
    fun showTipPopup(anchor: View, text: String, listener: View.OnClickListener?): PopupWindow {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, anchor.resources.displayMetrics).toInt()
        val tipView = TextView(anchor.context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.parseColor("#CC212121"))
            setPadding(padding, padding, padding, padding)
        }
        val popup = PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popup.isOutsideTouchable = true
        tipView.setOnClickListener(PopupClickListener(popup, listener))
        popup.showAsDropDown(anchor)
        return popup
    }
}
