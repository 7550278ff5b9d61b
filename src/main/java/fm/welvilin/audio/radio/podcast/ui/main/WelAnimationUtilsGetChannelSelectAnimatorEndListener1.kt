/*
 * An animator end callback for a channel selection. It sets the icon foreground view to the given
 * alpha and returns the check mark to full scale (1 by 1). Both steps are skipped when the
 * activity is finishing or destroyed.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.animation.Animator
import android.app.Activity
import android.view.View
import android.widget.ImageView
import fm.welvilin.audiobook.radio.podcastz.R

class WelAnimationUtilsGetChannelSelectAnimatorEndListener1(
	val activity: Activity,
	val view: View,
	val alpha: Float
) : (Animator) -> Unit {
	override fun invoke(it: Animator) {
		if (!activity.isFinishing && !activity.isDestroyed) {
			val dropfader = view.findViewById<View>(R.id.iconForegroundView)
			dropfader.alpha = alpha
			val check = view.findViewById<ImageView>(R.id.checkView)
			check.scaleX = 1f
			check.scaleY = 1f
		}
	}
}
