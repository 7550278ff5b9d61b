/*
 * Applies each animation frame's value to an ImageView as its X and Y translation.
 */
package app.love.bubble

import android.animation.ValueAnimator
import android.widget.ImageView

class TranslationUpdater: ValueAnimator.AnimatorUpdateListener {

    private val imageView: ImageView

    constructor(imageView: ImageView) {
        this.imageView = imageView
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Index 0 becomes translationX and index 1 becomes translationY.
        val values = animation.animatedValue as FloatArray
        this.imageView.translationX = values[0]
        this.imageView.translationY = values[1]
    }
}
