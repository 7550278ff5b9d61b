/*
 * An animator end callback that puts the first welcome page at rest. The title, message and policy
 * text and the bottom button container go back to zero horizontal offset. The two item views are
 * moved to the offsets given when the callback was built.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.animation.Animator
import android.app.Activity
import android.view.View
import android.widget.TextView
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientFrameLayout

class WelAnimationUtilsAnimationToPage1Listener1(
	val activity: Activity,
	val page1View: View,
	val rootView: View,
	val item1View: View,
	val item1TranslationX: Float,
	val item2View: View,
	val item2TranslationX: Float
) : (Animator) -> Unit {
	override fun invoke(it: Animator) {
		// All view work is skipped once the activity is finishing or destroyed, so a late
		// animation end does not touch views on a screen that is closing.
		if (!activity.isFinishing && !activity.isDestroyed) {
			page1View.findViewById<TextView>(R.id.titleView).translationX = 0F
			page1View.findViewById<TextView>(R.id.messageView).translationX = 0F
			page1View.findViewById<TextView>(R.id.policyView).translationX = 0F
			rootView.findViewById<GradientFrameLayout>(R.id.bottomButtonContainer).translationX = 0F
			item1View.translationX = item1TranslationX
			item2View.translationX = item2TranslationX
		}
	}
}
