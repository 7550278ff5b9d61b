/*
 * An animator end callback for the move from the app page to the second welcome page. It removes
 * the app page from the welcome container. It then parks the overlay card animationImageView,
 * hidden, at location2 with the given corner radius. The overlay is made square to the second
 * page's icon card and given a copy of that icon. Last, the page's own icon card is shown and its
 * offsets, alphas, title and live background colour are reset. The layout params come in through a
 * Ref holder and are changed in place.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.animation.Animator
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientLinearLayout
import kotlin.jvm.internal.Ref

class WelAnimationUtilsAnimationToPage2FromPageAppListener1(
	val activity: Activity,
	val rootView: View,
	val pageAppView: View,
	val location2: IntArray,
	val iconViewCornerRadius: Float,
	val iconParam: Ref.ObjectRef<Any?>,
	val page2View: View,
	val titleText: CharSequence,
	val liveBg: GradientDrawable
) : (Animator) -> Unit {
	override fun invoke(it: Animator) {
		if (!activity.isFinishing && !activity.isDestroyed) {
			rootView.findViewById<FrameLayout>(R.id.welcomeContainer).removeView(pageAppView)


			rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.INVISIBLE
			// Index 0 of location2 holds x and index 1 holds y, and both are applied as
			// translations.
			rootView.findViewById<CardView>(R.id.animationImageView).translationX = location2[0].toFloat()
			rootView.findViewById<CardView>(R.id.animationImageView).translationY = location2[1].toFloat()
			rootView.findViewById<CardView>(R.id.animationImageView).radius = iconViewCornerRadius
			rootView.findViewById<CardView>(R.id.animationImageView).alpha = 1F


			(iconParam.element as ViewGroup.LayoutParams).width = page2View.findViewById<CardView>(R.id.page2IconView).measuredWidth
			(iconParam.element as ViewGroup.LayoutParams).height = (iconParam.element as ViewGroup.LayoutParams).width

			// newDrawable gives the overlay its own drawable instead of the page icon's instance;
			// when constantState is null, null is set and the overlay image is cleared.
			rootView.findViewById<ImageView>(R.id.animationIconView).setImageDrawable(page2View.findViewById<ImageView>(R.id.iconView).drawable.constantState?.newDrawable())

			// The layout params are assigned back so the view takes up the width and height
			// written above.
			rootView.findViewById<CardView>(R.id.animationImageView).layoutParams = iconParam.element as ViewGroup.LayoutParams

			page2View.findViewById<CardView>(R.id.page2IconView).visibility = View.VISIBLE
			page2View.findViewById<CardView>(R.id.page2IconView).alpha = 1F


			page2View.translationX = 0F
			page2View.findViewById<ConstraintLayout>(R.id.page2TopImageContainer).alpha = 1F
			page2View.findViewById<ImageView>(R.id.page2ImageView).translationY = 0F
			page2View.findViewById<GradientLinearLayout>(R.id.page2ImageDesView).translationY = 0F
			page2View.findViewById<AppCompatTextView>(R.id.page2TitleView).alpha = 1F
			page2View.findViewById<AppCompatTextView>(R.id.page2MessageView).alpha = 1F
			page2View.findViewById<AppCompatTextView>(R.id.page2TitleView).text = titleText
			liveBg.setColor(ContextCompat.getColor(rootView.context, fm.welvilin.audiobook.radio.podcastz.R.color.kb))
		}
	}
}
