/*
 * Paints the episode detail screen with one color passed in as an Int. The scroll root and
 * background view take it directly, the promotion container's gradient runs from that color fully
 * opaque to the same color fully transparent, and the account background drawable is filled with
 * it. A view is skipped when it is absent or its drawable is not a GradientDrawable.
 */
package fm.welvilin.audio.radio.podcast.ui.play

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import fm.welvilin.audiobook.radio.podcastz.R

class PaletteColorCallback(private val requestListener: PaletteRequestListener) : (Int) -> Unit {

    override fun invoke(intValue: Int) {
        val activity = requestListener.activity
        // Nothing is painted once the activity is finishing.
        if (activity.isFinishing) {
            return
        }

        if (activity.findViewById<NestedScrollView>(R.id.rootView) != null) {
            activity.findViewById<NestedScrollView>(R.id.rootView).setBackgroundColor(intValue)
        }
        if (activity.findViewById<View>(R.id.backgroundView) != null) {
            activity.findViewById<View>(R.id.backgroundView).setBackgroundColor(intValue)
        }
        if (activity.findViewById<LinearLayout>(R.id.promotionContainer) != null) {
            val promotionContainer = activity.findViewById<LinearLayout>(R.id.promotionContainer)
            val gradientDrawable = promotionContainer.background as? GradientDrawable
            if (gradientDrawable != null) {
                // Only the RGB part is kept: 0x80336699 gives the gradient stops 0xFF336699 and
                // 0x00336699.
                val transparent = Color.argb(0, Color.red(intValue), Color.green(intValue), Color.blue(intValue))
                val color = Color.argb(255, Color.red(intValue), Color.green(intValue), Color.blue(intValue))
                gradientDrawable.setColors(intArrayOf(color, transparent))
            }
        }
        if (activity.findViewById<ImageView>(R.id.accountBgView) != null) {
            val accountBgView = activity.findViewById<ImageView>(R.id.accountBgView)
            val backgroundDrawable = accountBgView.drawable as? GradientDrawable
            if (backgroundDrawable != null) {
                backgroundDrawable.setColor(intValue)
            }
        }
    }
}
