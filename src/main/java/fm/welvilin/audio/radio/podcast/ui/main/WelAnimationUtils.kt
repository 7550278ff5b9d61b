/*
 * Builds the timed transitions of a multi-page welcome flow. Each function slides the outgoing
 * page off to the left and slides the incoming page in from the right while that page plays its
 * staged entrance effects, all in one AnimatorSet that it starts and returns. A single floating
 * CardView in rootView, animationImageView, acts as a shared element: each transition hides the
 * real image on both pages, moves and resizes this proxy between their screen positions, and on
 * finish reveals the destination image and hides the proxy again. Every function after
 * animationToPage2 starts the proxy from the translation the previous transition left on it, so
 * they are meant to run as page2, page4, page5, page6 on the same rootView. On both end and
 * cancel, each transition removes the outgoing page from welcomeContainer and snaps every animated
 * property to its final value, unless the activity is finishing or destroyed.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.animation.addListener
import androidx.core.content.ContextCompat

import app.ui.WindowUtils
import app.util.CommonHelpers

import fm.welvilin.audio.radio.podcast.R
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientLinearLayout
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientTextView

/**
 * Holds no fields of its own; each function keeps its positions, sizes and views in locals
 * captured by listener lambdas, so calls share state only through the views they modify.
 */
object WelAnimationUtils {

    /**
     * Moves from page 1 to page 2 over 1800 ms, the longest child being the badge color change
     * (1500 ms delay plus 300 ms). It slides page 1 out and page 2 in, flies the proxy from the
     * third child of page 1's first channel row to page2IconView while shrinking its width and
     * corner radius, and parallax-lifts page 2's top image. It then fades in and types out the
     * title and finally recolors the live badge. Views must already be laid out, since screen
     * positions are read before the set starts.
     */
    fun animationToPage2(activity: Activity,
                         rootView: View, page1View: View, page2View: View): Animator {
        // Used as the horizontal slide distance for both pages, so the outgoing page ends exactly
        // one such width to the left and the incoming one starts one width to the right.
        val screenShortSide = WindowUtils.getScreenShortSide(page1View.context)

        // set image ready
        val imageContainerParentView = page1View.findViewById<LinearLayout>(R.id.channelListContainer).getChildAt(
            0) as ViewGroup
        // The view at child index 2 of the first row is the image the proxy replaces; hiding it
        // while the proxy is shown keeps the image from appearing twice.
        val page1ImageView = imageContainerParentView.getChildAt(2)
        page1ImageView.visibility = View.INVISIBLE
        rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.VISIBLE


        // animate page1 out
        val animate1Out = ObjectAnimator.ofFloat(page1View, "translationX", 0f, -screenShortSide)
        // Page 1 fades out in 300 ms but slides for 500 ms, so it is already invisible for the
        // last part of its slide.
        animate1Out.duration = 500
        CommonHelpers.setAccelerateInterpolator(animate1Out)

        val animate1OutAlpha = ObjectAnimator.ofFloat(page1View, "alpha", 1f, 0f)
        animate1OutAlpha.duration = 300
        CommonHelpers.setAccelerateInterpolator(animate1OutAlpha)

        // animate page2 in
        val animate2InX = ObjectAnimator.ofFloat(page2View, "translationX", screenShortSide, 0f)
        animate2InX.duration = 500
        CommonHelpers.setAccelerateInterpolator(animate2InX)

        // animate the image
        val imagePositionP1 = IntArray(2)
        // Screen coordinates are written straight into the proxy's translation, so the proxy lines
        // up only if its untranslated position is the screen origin.
        page1ImageView.getLocationOnScreen(imagePositionP1)
        rootView.findViewById<CardView>(R.id.animationImageView).translationX = imagePositionP1[0].toFloat()
        rootView.findViewById<CardView>(R.id.animationImageView).translationY = imagePositionP1[1].toFloat()

        val imagePositionP2 = IntArray(2)
        page2View.findViewById<CardView>(R.id.page2IconView).getLocationOnScreen(imagePositionP2)

        // measure(0, 0) passes UNSPECIFIED specs, so a view that has not been laid out yet reports
        // its wanted size instead of 0; without it the width interpolation below would start or
        // end at zero.
        if (rootView.findViewById<CardView>(R.id.animationImageView).measuredWidth <= 0) {
            rootView.findViewById<CardView>(R.id.animationImageView).measure(0,0)
        }

        if (page2View.findViewById<CardView>(R.id.page2IconView).measuredWidth <= 0) {
            page2View.findViewById<CardView>(R.id.page2IconView).measure(0,0)
        }
        val animateOut = ValueAnimator.ofFloat(0f, 1f)
        // Whole-pixel offsets from the page 1 image to the page 2 icon; the update listener adds
        // value times each offset to the start position.
        val xDiff = imagePositionP2[0] - imagePositionP1[0]
        val yDiff = imagePositionP2[1] - imagePositionP1[1]

        val oriRadius = rootView.findViewById<CardView>(R.id.animationImageView).radius
        val toRadius = page2View.findViewById<CardView>(R.id.page2IconView).radius
        // Start minus target, so the listener subtracts value times it. For example, radius 20 to
        // 8 gives 12, and at value 0.5 the radius is 20 - 6 = 14.
        val diffRadius = oriRadius - toRadius

        val oriWidth = rootView.findViewById<CardView>(R.id.animationImageView).measuredWidth
        val toWidth = page2View.findViewById<CardView>(R.id.page2IconView).measuredWidth
        // Width also shrinks from start toward target. For example, 120 to 60 gives 60, and at
        // value 0.25 the width is 120 - 15 = 105 px, with the height kept equal.
        val diffWidth = oriWidth - toWidth

        // The same LayoutParams object is changed and reassigned on every frame; assigning it back
        // is what makes the view lay itself out at the new size.
        var layoutParams = rootView.findViewById<CardView>(R.id.animationImageView).layoutParams

        // Runs for 1000 ms with deceleration, so it outlasts both page slides. Each frame
        // interpolates position, radius and square size together from the same animated value.
        animateOut.addUpdateListener {
            val value = it.animatedValue as Float
            rootView.findViewById<CardView>(R.id.animationImageView).translationX = (xDiff * value + imagePositionP1[0])
            rootView.findViewById<CardView>(R.id.animationImageView).translationY = (yDiff * value + imagePositionP1[1])
            rootView.findViewById<CardView>(R.id.animationImageView).radius = oriRadius - diffRadius * value
            layoutParams.width = (oriWidth - diffWidth * value).toInt()
            layoutParams.height = layoutParams.width
            rootView.findViewById<CardView>(R.id.animationImageView).layoutParams = layoutParams
        }

        // The real icon stays hidden until the end handler, so the proxy is the only icon visible
        // while it travels.
        page2View.findViewById<CardView>(R.id.page2IconView).visibility = View.INVISIBLE
        animateOut.duration = 1000
        animateOut.interpolator= DecelerateInterpolator()

        val page2TopImageContainer = page2View.findViewById<ConstraintLayout>(R.id.page2TopImageContainer)
        // Container starts transparent and is faded in by animate2ImgInAlpha after 500 ms.
        page2TopImageContainer.alpha = 0f

        // Positive when the title sits below the guideline. For example, a title top of 400 with a
        // guideline bottom of 310 gives 90, so the image is pushed down 90 px and the description
        // 30 px, one third, and both later slide back to 0 at different speeds.
        val diffParallax =  page2View.findViewById<TextView>(R.id.titleView).top - page2View.findViewById<Guideline>(R.id.page2guideline1).bottom
        if (diffParallax > 0) {
            page2View.findViewById<ImageView>(R.id.page2ImageView).translationY = diffParallax.toFloat()
            page2View.findViewById<GradientLinearLayout>(R.id.page2ImageDesView).translationY = diffParallax.toFloat() * 1/3
        }
        // The 100 ms fade starts at 500 ms, once the page 2 slide has finished.
        val animate2ImgInAlpha = ObjectAnimator.ofFloat(page2View.findViewById<ConstraintLayout>(R.id.page2TopImageContainer), "alpha", 0f, 1f)
        animate2ImgInAlpha.startDelay = 500
        animate2ImgInAlpha.duration = 100
        CommonHelpers.setDecelerateInterpolator(animate2ImgInAlpha)

        // The start value is the translationY set just above, so the parallax offset must be
        // applied before this animator is built; if no offset was applied it animates 0 to 0.
        val animate2ImgInY = ObjectAnimator.ofFloat(page2View.findViewById<ImageView>(R.id.page2ImageView), "translationY", page2View.findViewById<ImageView>(R.id.page2ImageView).translationY, 0f)
        animate2ImgInY.startDelay = 500
        animate2ImgInY.duration = 500
        CommonHelpers.setDecelerateInterpolator(animate2ImgInY)

        val animate2ImgDesInY = ObjectAnimator.ofFloat(page2View.findViewById<GradientLinearLayout>(R.id.page2ImageDesView), "translationY", page2View.findViewById<GradientLinearLayout>(R.id.page2ImageDesView).translationY, 0f)
        animate2ImgDesInY.startDelay = 500
        animate2ImgDesInY.duration = 500
        CommonHelpers.setDecelerateInterpolator(animate2ImgDesInY)

        // title
        val currentText = page2View.findViewById<AppCompatTextView>(R.id.page2TitleView).text
        page2View.findViewById<AppCompatTextView>(R.id.page2TitleView).alpha = 0f
        page2View.findViewById<AppCompatTextView>(R.id.page2MessageView).alpha = 0f

        val animatorTitle = ValueAnimator.ofFloat(0f, 1f)
        animatorTitle.addUpdateListener {
            val value = it.animatedValue as Float
            page2View.findViewById<AppCompatTextView>(R.id.page2TitleView).alpha = value
            page2View.findViewById<AppCompatTextView>(R.id.page2MessageView).alpha = value
            // Shows a prefix whose length follows the animated value. For example, 10 characters
            // at value 0.35 shows 3, and the first frame shows an empty title.
            page2View.findViewById<AppCompatTextView>(R.id.page2TitleView).text = currentText.subSequence(0, (currentText.length * value).toInt()).toString()
        }
        // Starts at 1000 ms, after the proxy has reached the icon.
        animatorTitle.startDelay = 1000
        animatorTitle.duration = 500
        animatorTitle.interpolator= DecelerateInterpolator()

        // live text color transition
        val gradientBackground = page2View.findViewById<GradientTextView>(R.id.page2LiveTextView).background as GradientDrawable

        // Sets the start color at once so the badge shows it during the 1500 ms before the color
        // animator runs.
        gradientBackground.setColor(Color.parseColor("#C7C7CC"))
        // ofArgb blends the color per channel in ARGB and writes it through
        // GradientDrawable.setColor, which the "color" property name resolves to.
        val animateColor = ObjectAnimator.ofArgb(gradientBackground, "color",
            Color.parseColor("#C7C7CC"),
            ContextCompat.getColor(page2View.context, fm.welvilin.audiobook.radio.podcastz.R.color.kb))
        animateColor.duration = 300
        animateColor.startDelay = 1500
        animateColor.interpolator = DecelerateInterpolator()


        // Sets page 2 off to the right now, before the set starts, so it is not shown at 0 before
        // its slide begins.
        page2View.translationX = screenShortSide

        val animateSet = AnimatorSet()

        // All children start at once; the separate startDelay values set the staging of 0, 500,
        // 1000 and 1500 ms.
        animateSet.playTogether(animate1Out,
            animate1OutAlpha,
            animate2InX,
            animateOut,
            animate2ImgInAlpha,
            animate2ImgInY,
            animate2ImgDesInY,
            animatorTitle,
            animateColor)


        // Sets final values absolutely rather than relying on the last animated frame, so a
        // cancelled set still leaves page 2 complete. It does nothing once the activity is
        // finishing or destroyed.
        val endAnimation: (Animator) -> Unit = endAnimation@{
            if (activity.isFinishing || activity.isDestroyed) {
                return@endAnimation
            }

            // Page 1 is removed from the container only here, after its slide; it stays attached
            // while it animates.
            rootView.findViewById<FrameLayout>(R.id.welcomeContainer).removeView(page1View)

            rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.INVISIBLE
            // The hidden proxy is left at the page 2 icon's position and size, which is the start
            // point animationToPage4 reads from its translation.
            rootView.findViewById<CardView>(R.id.animationImageView).translationX = imagePositionP2[0].toFloat()
            rootView.findViewById<CardView>(R.id.animationImageView).translationY = imagePositionP2[1].toFloat()
            rootView.findViewById<CardView>(R.id.animationImageView).radius = toRadius
            layoutParams.width = page2View.findViewById<CardView>(R.id.page2IconView).measuredWidth
            layoutParams.height = layoutParams.width
            rootView.findViewById<CardView>(R.id.animationImageView).layoutParams = layoutParams

            page2View.findViewById<CardView>(R.id.page2IconView).visibility = View.VISIBLE
            page2View.translationX = 0f
            page2View.findViewById<ConstraintLayout>(R.id.page2TopImageContainer).alpha = 1f
            page2View.findViewById<ImageView>(R.id.page2ImageView).translationY = 0f
            page2View.findViewById<GradientLinearLayout>(R.id.page2ImageDesView).translationY = 0f

            page2View.findViewById<AppCompatTextView>(R.id.page2TitleView).alpha = 1f
            page2View.findViewById<AppCompatTextView>(R.id.page2MessageView).alpha = 1f
            // Restores the full title in case the typing animator stopped short of the last
            // character.
            page2View.findViewById<AppCompatTextView>(R.id.page2TitleView).text = currentText
            gradientBackground.setColor(ContextCompat.getColor(rootView.context, fm.welvilin.audiobook.radio.podcastz.R.color.kb))
        }

        // Registered for both end and cancel, so cancelling the returned Animator also runs the
        // finishing block.
        animateSet.addListener(onEnd = endAnimation, onCancel = endAnimation)

        animateSet.start()

        return animateSet
    }

    /**
     * Moves from page 3 to page 4 over 1600 ms, ending with the progress bar. Page 3 slides out
     * and page 4 slides in after 250 ms. The proxy travels from where it was left to
     * page4LogoView, fading out and back in as its icon is swapped. Page 4's description rises
     * into place and its progress bar fills to 40.
     */
    fun animationToPage4(activity: Activity,
                         rootView: View,
                         page3View: View,
                         page4View: View): Animator {

        val screenShortSide = WindowUtils.getScreenShortSide(rootView.context)

        val animate3Out = ObjectAnimator.ofFloat(page3View, "translationX", 0f, -screenShortSide)
        animate3Out.duration = 500
        CommonHelpers.setAccelerateInterpolator(animate3Out)


        // The 250 ms fade matches the 250 ms delay of page 4's slide, so the outgoing page is gone
        // before the incoming one starts moving.
        val animate3OutAlpha = ObjectAnimator.ofFloat(page3View, "alpha", 1f, 0f)
        animate3OutAlpha.duration = 250
        CommonHelpers.setAccelerateInterpolator(animate3OutAlpha)

        val animate4InX = ObjectAnimator.ofFloat(page4View, "translationX", screenShortSide, 0f)
        animate4InX.duration = 500
        animate4InX.startDelay = 250
        CommonHelpers.setDecelerateInterpolator(animate4InX)

        page4View.findViewById<LinearLayout>(R.id.page4TopDesView).alpha = 0f
        val topDesViewHeight = page4View.findViewById<ConstraintLayout>(R.id.page4TopContainer).measuredHeight
        // Pushes the description down until its bottom meets the container bottom. For example, a
        // container height of 400 and a bottom of 300 give 100, and animatorDes moves it back as
        // (1 - value) * 100, which is 60 at value 0.4.
        val originY = topDesViewHeight - page4View.findViewById<LinearLayout>(R.id.page4TopDesView).bottom
        page4View.findViewById<LinearLayout>(R.id.page4TopDesView).translationY = originY.toFloat()

        // page4 top view animation
        val animatorDes = ValueAnimator.ofFloat(0f, 1f)
        val imageLogoPosition = IntArray(2)

        // Besides lifting and fading the description, each frame copies the logo's current
        // vertical screen position onto the proxy. This keeps the proxy on the logo after the
        // image animator stops updating at 750 ms, just as this animator begins.
        animatorDes.addUpdateListener {
            val value = it.animatedValue as Float
            page4View.findViewById<LinearLayout>(R.id.page4TopDesView).translationY = (1f - value) * originY
            page4View.findViewById<ImageView>(R.id.page4LogoView).getLocationOnScreen(imageLogoPosition)
            rootView.findViewById<CardView>(R.id.animationImageView).translationY = imageLogoPosition[1].toFloat()
            page4View.findViewById<LinearLayout>(R.id.page4TopDesView).alpha = value
        }
        animatorDes.duration = 550
        animatorDes.startDelay = 750
        animatorDes.interpolator = DecelerateInterpolator()


        // The "progress" property resolves to ProgressBar.setProgress, stepping whole values from
        // 0 to 40, starting at 1300 ms after the description has settled.
        val animationProgress = ObjectAnimator.ofInt(page4View.findViewById<ProgressBar>(R.id.page4ProgressView), "progress", 0, 40)
        animationProgress.duration = 300
        animationProgress.startDelay = 1300
        CommonHelpers.setDecelerateInterpolator(animationProgress)


        // set image ready
        rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.VISIBLE
        // Here the hidden image is child index 0 of page 3's first channel row.
        val imageContainerParentView = page3View.findViewById<LinearLayout>(R.id.channelListContainer).getChildAt(0) as ViewGroup
        val p4ImageView = imageContainerParentView.getChildAt(0)
        p4ImageView.visibility = View.INVISIBLE

        val animationImage = ValueAnimator.ofFloat(0f, 1f)
        // The proxy starts from the translation left by the previous transition, not from the
        // hidden image's measured position.
        val oriPositionX = rootView.findViewById<CardView>(R.id.animationImageView).translationX
        val oriPositionY = rootView.findViewById<CardView>(R.id.animationImageView).translationY

        page4View.findViewById<ImageView>(R.id.page4LogoView).visibility = View.INVISIBLE

        val imagePositionP4 = IntArray(2)
        page4View.findViewById<ImageView>(R.id.page4LogoView).getLocationOnScreen(imagePositionP4)
        // Float offsets because the start translation is a Float, while the logo position is in
        // whole pixels.
        val xDiff = imagePositionP4[0] - oriPositionX
        val yDiff = imagePositionP4[1] - oriPositionY

        val oriWidth = rootView.findViewById<CardView>(R.id.animationImageView).measuredWidth
        val toWidth = page4View.findViewById<ImageView>(R.id.page4LogoView).measuredWidth
        // Target minus start, so here the size grows. For example, 60 to 100 gives 40, and at
        // value 0.5 the width is 80 px.
        val diffWidth = toWidth - oriWidth
        // Shared with the update listener across frames so the icon swap and radius reset happen
        // only once.
        var radiusSwitched = false
        var radiusProgress = 0f

        val layoutParams = rootView.findViewById<CardView>(R.id.animationImageView).layoutParams

        animationImage.addUpdateListener {
            val value = it.animatedValue as Float
            rootView.findViewById<CardView>(R.id.animationImageView).translationX = (xDiff * value + oriPositionX)
            rootView.findViewById<CardView>(R.id.animationImageView).translationY = (yDiff * value + oriPositionY)

            // first half fades the image out, second half fades it back in with the logo
            radiusProgress = value * 2

            if (radiusProgress < 1f) {
                rootView.findViewById<CardView>(R.id.animationImageView).alpha = 1f - radiusProgress
            } else {
                radiusProgress -= 1
                rootView.findViewById<CardView>(R.id.animationImageView).alpha = radiusProgress

                // The swap happens at the moment of zero alpha, so the change of icon and corners
                // is not seen. Later frames skip it.
                if (!radiusSwitched) {
                    rootView.findViewById<CardView>(R.id.animationImageView).radius = 0f
                    rootView.findViewById<ImageView>(R.id.animationIconView).setImageResource(fm.welvilin.audiobook.radio.podcastz.R.drawable.a2n)
                    radiusSwitched = true
                }
            }

            // Size follows the raw animated value, not the halved alpha progress, so resizing is
            // continuous across the swap.
            layoutParams.width = (oriWidth + diffWidth * value).toInt()
            layoutParams.height = layoutParams.width
            rootView.findViewById<CardView>(R.id.animationImageView).layoutParams = layoutParams
        }

        animationImage.duration = 750
        animationImage.interpolator= DecelerateInterpolator()

        // Parked off to the right before the set starts, as with page 2, since page 4's slide is
        // delayed 250 ms.
        page4View.translationX = screenShortSide
        val animationSet = AnimatorSet()
        animationSet.playTogether(animate3Out, animate3OutAlpha, animate4InX, animatorDes, animationImage, animationProgress)


        val endAnimation: (Animator) -> Unit = endAnimation@{
            if (activity.isFinishing || activity.isDestroyed) {
                return@endAnimation
            }

            // From here on the proxy is left hidden at the logo's position with full alpha, which
            // animationToPage5 starts from.
            rootView.findViewById<FrameLayout>(R.id.welcomeContainer).removeView(page3View)

            page4View.translationX = 0f
            page4View.findViewById<LinearLayout>(R.id.page4TopDesView).translationY = 0f
            page4View.findViewById<LinearLayout>(R.id.page4TopDesView).alpha = 1f

            rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.INVISIBLE
            val logoPosition = IntArray(2)
            // The logo's position is read again here because the description above it may have
            // moved during the set.
            page4View.findViewById<ImageView>(R.id.page4LogoView).getLocationOnScreen(logoPosition)
            rootView.findViewById<CardView>(R.id.animationImageView).translationX = logoPosition[0].toFloat()
            rootView.findViewById<CardView>(R.id.animationImageView).translationY = logoPosition[1].toFloat()
            rootView.findViewById<CardView>(R.id.animationImageView).alpha = 1f
            layoutParams.width = page4View.findViewById<ImageView>(R.id.page4LogoView).measuredWidth
            layoutParams.height = layoutParams.width
            rootView.findViewById<CardView>(R.id.animationImageView).layoutParams = layoutParams

            page4View.findViewById<ImageView>(R.id.page4LogoView).visibility = View.VISIBLE

            // Matches the animator's end value so a cancelled set still shows the same progress.
            page4View.findViewById<ProgressBar>(R.id.page4ProgressView).progress = 40

        }

        animationSet.addListener(onEnd = endAnimation, onCancel = endAnimation)

        animationSet.start()

        return animationSet
    }

    /**
     * Moves from page 4 to page 5 over 1050 ms, the last children being the message slide and the
     * phone fade. The proxy moves from page 4's logo to page5logoView, and page 5's computer,
     * title and message slide in with 250, 400 and 550 ms delays. The login row rises from the
     * bottom button's height, two images fade in one after another, and the bottom buttons
     * cross-fade.
     */
    fun animationToPage5(activity: Activity,
                         rootView: View, page4View: View, page5View: View): Animator {

        val screenShortSide = WindowUtils.getScreenShortSide(rootView.context)
        // page4 out
        val animate4Out = ObjectAnimator.ofFloat(page4View, "translationX", 0f, -screenShortSide)
        animate4Out.duration = 500
        CommonHelpers.setAccelerateInterpolator(animate4Out)

        // Page 4 itself is not slid in; only its parts are offset below, so page 5 is expected to
        // be visible under page 4 as it leaves.
        val animate4OutAlpha = ObjectAnimator.ofFloat(page4View, "alpha", 1f, 0f)
        animate4OutAlpha.duration = 250
        CommonHelpers.setAccelerateInterpolator(animate4OutAlpha)

        // animationImage
        val animationImage = ValueAnimator.ofFloat(0f, 1f)
        // Start point is the proxy translation left at page 4's logo by animationToPage4.
        val oriPositionX = rootView.findViewById<CardView>(R.id.animationImageView).translationX
        val oriPositionY = rootView.findViewById<CardView>(R.id.animationImageView).translationY

        val imagePositionP5 = IntArray(2)
        page5View.findViewById<ImageView>(R.id.page5logoView).getLocationOnScreen(imagePositionP5)
        val xDiff = imagePositionP5[0] - oriPositionX
        val yDiff = imagePositionP5[1] - oriPositionY

        val oriWidth = rootView.findViewById<CardView>(R.id.animationImageView).measuredWidth
        val toWidth = page5View.findViewById<ImageView>(R.id.page5logoView).measuredWidth
        val diffWidth = toWidth - oriWidth

        page4View.findViewById<ImageView>(R.id.page4LogoView).visibility = View.INVISIBLE
        rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.VISIBLE
        page5View.findViewById<ImageView>(R.id.page5logoView).visibility = View.INVISIBLE

        var layoutParams = rootView.findViewById<CardView>(R.id.animationImageView).layoutParams
        animationImage.addUpdateListener {
            val value = it.animatedValue as Float
            rootView.findViewById<CardView>(R.id.animationImageView).translationX = (xDiff * value + oriPositionX)
            rootView.findViewById<CardView>(R.id.animationImageView).translationY = (yDiff * value + oriPositionY)
            // Only width is interpolated and copied to height; the end handler sets height from
            // the logo's own measured height.
            layoutParams.width = (oriWidth + diffWidth * value).toInt()
            layoutParams.height = layoutParams.width
            rootView.findViewById<CardView>(R.id.animationImageView).layoutParams = layoutParams
        }

        animationImage.duration = 750
        animationImage.interpolator= DecelerateInterpolator()

        // computer
        page5View.findViewById<ImageView>(R.id.page5ComputerView).translationX = screenShortSide
        val animateComputerIn = ObjectAnimator.ofFloat(page5View.findViewById<ImageView>(R.id.page5ComputerView), "translationX", screenShortSide, 0f)
        animateComputerIn.duration = 500
        animateComputerIn.startDelay = 250
        CommonHelpers.setDecelerateInterpolator(animateComputerIn)

        // title
        page5View.findViewById<TextView>(R.id.titleView).translationX = screenShortSide
        val animationTitle = ObjectAnimator.ofFloat(page5View.findViewById<TextView>(R.id.titleView), "translationX", screenShortSide, 0f)
        animationTitle.duration = 500
        animationTitle.startDelay = 400
        CommonHelpers.setDecelerateInterpolator(animationTitle)

        // message
        page5View.findViewById<TextView>(R.id.messageView).translationX = screenShortSide
        val animationMessage = ObjectAnimator.ofFloat(page5View.findViewById<TextView>(R.id.messageView), "translationX", screenShortSide, 0f)
        animationMessage.duration = 500
        animationMessage.startDelay = 550
        CommonHelpers.setDecelerateInterpolator(animationMessage)

        // login
        val bottomButtonLocation = IntArray(2)
        rootView.findViewById<LinearLayout>(R.id.bottomButtonView).getLocationOnScreen(bottomButtonLocation)

        val loginButtonLocation = IntArray(2)
        page5View.findViewById<LinearLayout>(R.id.loginButtonContainer).getLocationOnScreen(loginButtonLocation)
        // Vertical distance from the login row to the root's bottom button row. For example,
        // bottom row y 1800 and login row y 1500 give 300, so the login row starts over the bottom
        // row and rises into place.
        val loginDiff = bottomButtonLocation[1] - loginButtonLocation[1]

        page5View.findViewById<LinearLayout>(R.id.loginButtonContainer).translationY = loginDiff.toFloat()

        val animationButton = ObjectAnimator.ofFloat(page5View.findViewById<LinearLayout>(R.id.loginButtonContainer), "translationY", loginDiff.toFloat(), 0f)
        animationButton.duration = 300
        animationButton.startDelay = 250
        CommonHelpers.setDecelerateInterpolator(animationButton)

        // Pad and phone appear in sequence, at 750 ms and then at 900 ms, each fading for 150 ms.
        page5View.findViewById<ImageView>(R.id.page5PadView).alpha = 0f
        val animationPad = ObjectAnimator.ofFloat(page5View.findViewById<ImageView>(R.id.page5PadView), "alpha", 0f, 1f)
        animationPad.duration = 150
        animationPad.startDelay = 750
        CommonHelpers.setDecelerateInterpolator(animationPad)

        page5View.findViewById<ImageView>(R.id.page5PhoneView).alpha = 0f
        val animationPhone = ObjectAnimator.ofFloat(page5View.findViewById<ImageView>(R.id.page5PhoneView), "alpha", 0f, 1f)
        animationPhone.duration = 150
        animationPhone.startDelay = 900
        CommonHelpers.setDecelerateInterpolator(animationPhone)

        // Crossfade setup: the animated bottom row is shown fully while the real row is hidden.
        // animationButtonChange then swaps them, for example bottomButtonView 0.3 and
        // bottomAnimButtonView 0.7 at value 0.3.
        rootView.findViewById<LinearLayout>(R.id.bottomAnimButtonView).visibility = View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.bottomAnimButtonView).alpha = 1f
        rootView.findViewById<LinearLayout>(R.id.bottomButtonView).alpha = 0f
        val animationButtonChange = ValueAnimator.ofFloat(0f, 1f)
        animationButtonChange.addUpdateListener {
            val value = it.animatedValue as Float
            rootView.findViewById<LinearLayout>(R.id.bottomButtonView).alpha = value
            rootView.findViewById<LinearLayout>(R.id.bottomAnimButtonView).alpha = 1f - value
        }

        animationButtonChange.duration = 500
        animationButtonChange.startDelay = 250
        animationButtonChange.interpolator= DecelerateInterpolator()

        val animateSet = AnimatorSet()
        animateSet.playTogether(animate4Out, animate4OutAlpha,
            animationImage, animateComputerIn, animationTitle, animationMessage,
            animationButton, animationPad, animationPhone, animationButtonChange)


        val endAnimation: (Animator) -> Unit = endAnimation@{
            if (activity.isFinishing || activity.isDestroyed) {
                return@endAnimation
            }

            // Resets every offset and alpha changed above, then hides bottomAnimButtonView with
            // its alpha restored to 1 for the next crossfade.
            rootView.findViewById<FrameLayout>(R.id.welcomeContainer).removeView(page4View)

            // Leaves the hidden proxy on page 5's logo, where animationToPage6 reads its start
            // position.
            rootView.findViewById<CardView>(R.id.animationImageView).translationX = imagePositionP5[0].toFloat()
            rootView.findViewById<CardView>(R.id.animationImageView).translationY = imagePositionP5[1].toFloat()
            layoutParams.width = page5View.findViewById<ImageView>(R.id.page5logoView).measuredWidth
            layoutParams.height = page5View.findViewById<ImageView>(R.id.page5logoView).measuredHeight
            rootView.findViewById<CardView>(R.id.animationImageView).layoutParams = layoutParams
            rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.INVISIBLE

            page5View.findViewById<ImageView>(R.id.page5logoView).visibility = View.VISIBLE

            page5View.findViewById<ImageView>(R.id.page5ComputerView).translationX = 0f
            page5View.findViewById<TextView>(R.id.titleView).translationX = 0f
            page5View.findViewById<TextView>(R.id.messageView).translationX = 0f
            page5View.findViewById<LinearLayout>(R.id.loginButtonContainer).translationY = 0f
            page5View.findViewById<ImageView>(R.id.page5PadView).alpha = 1f
            page5View.findViewById<ImageView>(R.id.page5PhoneView).alpha = 1f
            rootView.findViewById<LinearLayout>(R.id.bottomButtonView).alpha = 1f
            rootView.findViewById<LinearLayout>(R.id.bottomAnimButtonView).alpha = 1f

            rootView.findViewById<LinearLayout>(R.id.bottomAnimButtonView).visibility = View.INVISIBLE
        }

        animateSet.addListener(onEnd = endAnimation, onCancel = endAnimation)

        animateSet.start()

        return animateSet
    }

    /**
     * Moves from page 5 to page 6 over 1050 ms, the last child being the billing description.
     * Instead of moving page5View as a whole, it slides and fades three of its parts and drops its
     * login row down to the bottom button's height. The proxy flies to page6IconView, and page 6's
     * header, icon row, five feature lines and description enter in a staircase from 250 to 550
     * ms. Its two plan buttons rise from the bottom button's height.
     */
    fun animationToPage6(activity: Activity,
                         rootView: View, page5View: View, page6View: View): Animator {

        val screenShortSide = WindowUtils.getScreenShortSide(rootView.context)
        // page5 out
        val animate5Out = ValueAnimator.ofFloat(0f, -screenShortSide)
        animate5Out.addUpdateListener {
            val value = it.animatedValue as Float
            page5View.findViewById<FrameLayout>(R.id.page5TopViewContainer).translationX = value
            page5View.findViewById<TextView>(R.id.titleView).translationX = value
            page5View.findViewById<TextView>(R.id.messageView).translationX = value
        }
        animate5Out.duration = 500
        animate5Out.interpolator= AccelerateInterpolator()

        val animate5OutAlpha = ValueAnimator.ofFloat(1f, 0f)
        animate5OutAlpha.addUpdateListener {
            val value = it.animatedValue as Float
            page5View.findViewById<FrameLayout>(R.id.page5TopViewContainer).alpha = value
            page5View.findViewById<TextView>(R.id.titleView).alpha = value
            page5View.findViewById<TextView>(R.id.messageView).alpha = value
        }
        animate5OutAlpha.duration = 250
        animate5OutAlpha.interpolator= AccelerateInterpolator()

        // bottom button location
        val bottomButtonLocation = IntArray(2)
        rootView.findViewById<LinearLayout>(R.id.bottomButtonView).getLocationOnScreen(bottomButtonLocation)
        val loginButtonLocation = IntArray(2)
        page5View.findViewById<LinearLayout>(R.id.loginButtonContainer).getLocationOnScreen(loginButtonLocation)
        val loginDiff = bottomButtonLocation[1] - loginButtonLocation[1]

        // The reverse of page 5's entrance: the login row slides from 0 down to the bottom row's
        // height in 250 ms.
        val animationButton = ObjectAnimator.ofFloat(page5View.findViewById<LinearLayout>(R.id.loginButtonContainer), "translationY", 0f, loginDiff.toFloat())
        animationButton.duration = 250
        CommonHelpers.setAccelerateInterpolator(animationButton)

        // animationImage
        val animationImage = ValueAnimator.ofFloat(0f, 1f)
        val oriPositionX = rootView.findViewById<CardView>(R.id.animationImageView).translationX
        val oriPositionY = rootView.findViewById<CardView>(R.id.animationImageView).translationY

        val imagePositionP6 = IntArray(2)
        page6View.findViewById<ImageView>(R.id.page6IconView).getLocationOnScreen(imagePositionP6)
        val xDiff = imagePositionP6[0] - oriPositionX
        val yDiff = imagePositionP6[1] - oriPositionY

        val oriWidth = rootView.findViewById<CardView>(R.id.animationImageView).measuredWidth
        val toWidth = page6View.findViewById<ImageView>(R.id.page6IconView).measuredWidth
        val diffWidth = toWidth - oriWidth

        page5View.findViewById<ImageView>(R.id.page5logoView).visibility = View.INVISIBLE
        page6View.findViewById<ImageView>(R.id.page6IconView).visibility = View.INVISIBLE
        rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.VISIBLE
        // The proxy shows the same drawable animationToPage4 switched to at its midpoint, set here
        // again before it becomes visible.
        rootView.findViewById<ImageView>(R.id.animationIconView).setImageResource(fm.welvilin.audiobook.radio.podcastz.R.drawable.a2n)

        var layoutParams = rootView.findViewById<CardView>(R.id.animationImageView).layoutParams
        animationImage.addUpdateListener {
            val value = it.animatedValue as Float
            rootView.findViewById<CardView>(R.id.animationImageView).translationX = (xDiff * value + oriPositionX)
            rootView.findViewById<CardView>(R.id.animationImageView).translationY = (yDiff * value + oriPositionY)
            layoutParams.width = (oriWidth + diffWidth * value).toInt()
            layoutParams.height = layoutParams.width
            rootView.findViewById<CardView>(R.id.animationImageView).layoutParams = layoutParams
        }

        animationImage.duration = 750
        animationImage.interpolator= DecelerateInterpolator()

        // iap top header
        page6View.findViewById<FrameLayout>(R.id.iapTopContainer).translationX = screenShortSide
        val animateIapIn = ObjectAnimator.ofFloat(page6View.findViewById<FrameLayout>(R.id.iapTopContainer), "translationX", screenShortSide, 0f)
        animateIapIn.duration = 500
        animateIapIn.startDelay = 250
        CommonHelpers.setDecelerateInterpolator(animateIapIn)

        // welvilin text
        page6View.findViewById<LinearLayout>(R.id.page6IconContainer).translationX = screenShortSide
        val animationWelvilinText = ObjectAnimator.ofFloat(page6View.findViewById<LinearLayout>(R.id.page6IconContainer), "translationX", screenShortSide, 0f)
        animationWelvilinText.duration = 500
        animationWelvilinText.startDelay = 250
        CommonHelpers.setDecelerateInterpolator(animationWelvilinText)

        // Feature lines start 50 ms apart, from 300 to 500 ms, so they arrive one after another.
        page6View.findViewById<LinearLayout>(R.id.premiumLine1).translationX = screenShortSide
        val animationLine1 = ObjectAnimator.ofFloat(page6View.findViewById<LinearLayout>(R.id.premiumLine1), "translationX", screenShortSide, 0f)
        animationLine1.duration = 500
        animationLine1.startDelay = 300
        CommonHelpers.setDecelerateInterpolator(animationLine1)

        page6View.findViewById<LinearLayout>(R.id.premiumLine2).translationX = screenShortSide
        val animationLine2 = ObjectAnimator.ofFloat(page6View.findViewById<LinearLayout>(R.id.premiumLine2), "translationX", screenShortSide, 0f)
        animationLine2.duration = 500
        animationLine2.startDelay = 350
        CommonHelpers.setDecelerateInterpolator(animationLine2)

        page6View.findViewById<LinearLayout>(R.id.premiumLine3).translationX = screenShortSide
        val animationLine3 = ObjectAnimator.ofFloat(page6View.findViewById<LinearLayout>(R.id.premiumLine3), "translationX", screenShortSide, 0f)
        animationLine3.duration = 500
        animationLine3.startDelay = 400
        CommonHelpers.setDecelerateInterpolator(animationLine3)

        page6View.findViewById<LinearLayout>(R.id.premiumLine4).translationX = screenShortSide
        val animationLine4 = ObjectAnimator.ofFloat(page6View.findViewById<LinearLayout>(R.id.premiumLine4), "translationX", screenShortSide, 0f)
        animationLine4.duration = 500
        animationLine4.startDelay = 450
        CommonHelpers.setDecelerateInterpolator(animationLine4)

        page6View.findViewById<LinearLayout>(R.id.premiumLine5).translationX = screenShortSide
        val animationLine5 = ObjectAnimator.ofFloat(page6View.findViewById<LinearLayout>(R.id.premiumLine5), "translationX", screenShortSide, 0f)
        animationLine5.duration = 500
        animationLine5.startDelay = 500
        CommonHelpers.setDecelerateInterpolator(animationLine5)

        page6View.findViewById<TextView>(R.id.billingDesView).translationX = screenShortSide
        val animationDes = ObjectAnimator.ofFloat(page6View.findViewById<TextView>(R.id.billingDesView), "translationX", screenShortSide, 0f)
        animationDes.duration = 500
        animationDes.startDelay = 550
        CommonHelpers.setDecelerateInterpolator(animationDes)

        val oneMonthDiff = IntArray(2)
        page6View.findViewById<GradientTextView>(R.id.oneMonthButton).getLocationOnScreen(oneMonthDiff)
        // Same offset idea as page 5's login row: each plan button starts at the vertical position
        // of the root bottom row and rises to its laid-out place, the second 150 ms after the
        // first.
        val monthDiff = bottomButtonLocation[1] - oneMonthDiff[1]
        page6View.findViewById<GradientTextView>(R.id.oneMonthButton).translationY = monthDiff.toFloat()

        val animationOneMonthButton = ObjectAnimator.ofFloat(page6View.findViewById<GradientTextView>(R.id.oneMonthButton), "translationY", monthDiff.toFloat(), 0f)
        animationOneMonthButton.duration = 300
        animationOneMonthButton.startDelay = 250
        CommonHelpers.setDecelerateInterpolator(animationOneMonthButton)

        val threeMonthDiff = IntArray(2)
        page6View.findViewById<GradientTextView>(R.id.threeMonthButton).getLocationOnScreen(threeMonthDiff)
        val threeMonthDi = bottomButtonLocation[1] - threeMonthDiff[1]
        page6View.findViewById<GradientTextView>(R.id.threeMonthButton).translationY = threeMonthDi.toFloat()

        val animationThreeMonthButton = ObjectAnimator.ofFloat(page6View.findViewById<GradientTextView>(R.id.threeMonthButton), "translationY", threeMonthDi.toFloat(), 0f)
        animationThreeMonthButton.duration = 300
        animationThreeMonthButton.startDelay = 400

        CommonHelpers.setDecelerateInterpolator(animationThreeMonthButton)

        // The crossfade here uses two animators in sequence: the animated row fades out over the
        // first 250 ms, then the real row fades in from 250 to 550 ms.
        rootView.findViewById<LinearLayout>(R.id.bottomAnimButtonView).visibility = View.VISIBLE
        rootView.findViewById<LinearLayout>(R.id.bottomAnimButtonView).alpha = 1f
        rootView.findViewById<LinearLayout>(R.id.bottomButtonView).alpha = 0f
        val animationButtonChange = ObjectAnimator.ofFloat(rootView.findViewById<LinearLayout>(R.id.bottomAnimButtonView), "alpha", 1f, 0f)
        animationButtonChange.duration = 250

        CommonHelpers.setAccelerateInterpolator(animationButtonChange)

        val animationButtonChange2 = ObjectAnimator.ofFloat(rootView.findViewById<LinearLayout>(R.id.bottomButtonView), "alpha", 0f, 1f)
        animationButtonChange2.duration = 300
        animationButtonChange2.startDelay = 250
        animationButtonChange2.interpolator= DecelerateInterpolator()

        val animateSet = AnimatorSet()
        animateSet.playTogether(animate5Out, animate5OutAlpha,
            animationButton, animationImage, animateIapIn, animationWelvilinText, animationLine1, animationLine2, animationLine3,
            animationLine4, animationLine5, animationDes,
            animationOneMonthButton, animationThreeMonthButton,
            animationButtonChange, animationButtonChange2)

        val endAnimation: (Animator) -> Unit = endAnimation@{
            if (activity.isFinishing || activity.isDestroyed) {
                return@endAnimation
            }

            // Page 5 is removed here; its three parts keep the offset and transparent values they
            // were animated to.
            rootView.findViewById<FrameLayout>(R.id.welcomeContainer).removeView(page5View)

            rootView.findViewById<CardView>(R.id.animationImageView).translationX = imagePositionP6[0].toFloat()
            rootView.findViewById<CardView>(R.id.animationImageView).translationY = imagePositionP6[1].toFloat()
            // The proxy is left hidden at page 6's icon position and size, with both dimensions
            // taken from the icon's measurements.
            layoutParams.width = page6View.findViewById<ImageView>(R.id.page6IconView).measuredWidth
            layoutParams.height = page6View.findViewById<ImageView>(R.id.page6IconView).measuredHeight
            rootView.findViewById<CardView>(R.id.animationImageView).layoutParams = layoutParams
            rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.INVISIBLE

            page6View.findViewById<ImageView>(R.id.page6IconView).visibility = View.VISIBLE

            page6View.findViewById<FrameLayout>(R.id.iapTopContainer).translationX = 0f
            page6View.findViewById<LinearLayout>(R.id.page6IconContainer).translationX = 0f
            page6View.findViewById<LinearLayout>(R.id.premiumLine1).translationX = 0f
            page6View.findViewById<LinearLayout>(R.id.premiumLine2).translationX = 0f
            page6View.findViewById<LinearLayout>(R.id.premiumLine3).translationX = 0f
            page6View.findViewById<LinearLayout>(R.id.premiumLine4).translationX = 0f
            page6View.findViewById<LinearLayout>(R.id.premiumLine5).translationX = 0f
            page6View.findViewById<TextView>(R.id.billingDesView).translationX = 0f
            page6View.findViewById<GradientTextView>(R.id.oneMonthButton).translationY = 0f
            page6View.findViewById<GradientTextView>(R.id.threeMonthButton).translationY = 0f

            // Hidden first with its alpha put back to 1, so a later crossfade can show it fully
            // opaque again.
            rootView.findViewById<LinearLayout>(R.id.bottomAnimButtonView).visibility = View.INVISIBLE

            rootView.findViewById<LinearLayout>(R.id.bottomButtonView).alpha = 1f
            rootView.findViewById<LinearLayout>(R.id.bottomAnimButtonView).alpha = 1f
        }

        animateSet.addListener(onEnd = endAnimation, onCancel = endAnimation)

        animateSet.start()

        return animateSet
    }

}
