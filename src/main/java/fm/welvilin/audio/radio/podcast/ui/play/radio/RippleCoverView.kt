/*
 * Pulses the frame's own opacity while playing: start builds one endlessly repeating alpha
 * animator, and stop cancels it and makes the frame fully opaque again.
 */
package fm.welvilin.audio.radio.podcast.ui.play.radio

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The radio player's cover frame (coverAnim of layout by): it pulses while the station plays. */
class RippleCoverView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var animator: ObjectAnimator? = null

    fun startRippleAnimation() {
        // A second start while a pulse is running returns early, so animators never stack on the
        // same view.
        if (animator?.isRunning == true) return
        animator = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.6f, 1f).apply {
            duration = 1500L
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopRippleAnimation() {
        animator?.cancel()
        animator = null
        // Cancelling leaves alpha wherever the cycle stood, for example 0.8, so it is set back to
        // opaque here.
        alpha = 1f
    }
}
