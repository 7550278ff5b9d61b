/*
 * An animator end callback that puts the app page at rest. Its title, message, policy text and top
 * view, and the bottom button container, go back to zero horizontal offset. Nothing is changed
 * when the activity is finishing or destroyed.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.animation.Animator
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientFrameLayout

class WelAnimationUtilsAnimationToPageAppListener1(
	val activity: Activity,
	val pageAppView: View,
	val rootView: View
) : (Animator) -> Unit {
	override fun invoke(it: Animator) {
		if (!activity.isFinishing && !activity.isDestroyed) {
			pageAppView.findViewById<TextView>(R.id.titleView).translationX = 0F
			pageAppView.findViewById<TextView>(R.id.messageView).translationX = 0F
			pageAppView.findViewById<TextView>(R.id.policyView).translationX = 0F
			rootView.findViewById<GradientFrameLayout>(R.id.bottomButtonContainer).translationX = 0F
			pageAppView.findViewById<FrameLayout>(R.id.pageAppTopView).translationX = 0F
		}
	}
}
