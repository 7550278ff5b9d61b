/*
 * An animator end callback for the move to the third welcome page. It removes the second page from
 * the welcome container. It parks the hidden overlay card at location with page3AnimationView's
 * corner radius and copies the channel icon into it. The overlay is made square at
 * page3AnimationView's measured width, and then the channel view is shown and the third page
 * slides back to zero offset.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.animation.Animator
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import fm.welvilin.audiobook.radio.podcastz.R

class WelAnimationUtilsAnimationToPage3Listener1(
	val activity: Activity,
	val rootView: View,
	val page2View: View,
	val location: IntArray,
	val page3AnimationView: CardView,
	val page3ChannelView: View,
	val param: ViewGroup.LayoutParams,
	val page3View: View
) : (Animator) -> Unit {
	override fun invoke(it: Animator) {
		if (!activity.isFinishing && !activity.isDestroyed) {
			rootView.findViewById<FrameLayout>(R.id.welcomeContainer).removeView(page2View)
			rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.INVISIBLE
			rootView.findViewById<CardView>(R.id.animationImageView).translationX = location[0].toFloat()
			rootView.findViewById<CardView>(R.id.animationImageView).translationY = location[1].toFloat()
			rootView.findViewById<CardView>(R.id.animationImageView).radius = page3AnimationView.radius
			rootView.findViewById<CardView>(R.id.animationImageView).alpha = 1F
			// The let block runs only on a non-null copy, so the overlay keeps its previous image
			// when the icon has no constant state, unlike the second-page callback.
			page3ChannelView.findViewById<ImageView>(R.id.channelIconView).drawable.constantState?.newDrawable()?.let {
				rootView.findViewById<ImageView>(R.id.animationIconView).setImageDrawable(it)
			}
			param.width = page3AnimationView.measuredWidth
			param.height = param.width
			rootView.findViewById<CardView>(R.id.animationImageView).layoutParams = param

			page3ChannelView.alpha = 1.0F

			page3View.translationX = 0F
		}
	}
}
