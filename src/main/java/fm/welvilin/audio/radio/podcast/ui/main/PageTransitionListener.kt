/*
 * Runs the entry animation for one welcome page once the layout has been measured, using the page
 * being left (oldView) and the page being shown (currentPage). It acts only when the activity's
 * current index still equals newIndex, and it picks a branch by index (0 to 5) and, for pages 0
 * and 1, by the isAbGroupA flag. Each branch builds or fetches an animator, stores it in
 * activity.animatorSet and gives end handling to the listener classes. The rootView card
 * animationImageView is shared: the index 1 branch places it over the old logo, and the index 2
 * branch starts from whatever translation it was left with. The listener removes itself from
 * welcomeContainer's ViewTreeObserver, so it must be registered on that observer.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.children

import app.util.CommonHelpers
import app.ui.WindowUtils
import app.main.rx.CardScaleAnimationListener
import app.main.rx.CardSizeAnimationListener
import app.main.rx.CheckAnimationListener
import app.main.rx.PageAppAnimatorListener
import app.main.rx.PromoAnimatorListener
import app.main.rx.SplashAnimatorListener2
import app.main.rx.TitleTypingAnimationListener
import app.main.rx.WelcomeAnimatorListener

import fm.welvilin.audio.radio.podcast.R
import fm.welvilin.audio.radio.podcast.ui.views.NoScrollHorizontalScrollView
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientFrameLayout
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientLinearLayout
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientTextView

import kotlin.jvm.internal.Ref

/**
 * Holds the activity, the target page index, the newly shown page and the page being left. oldView
 * may be null only for index 0, because every branch from 1 to 5 dereferences it with !!.
 */
class PageTransitionListener(
    val activity: WelcomeActivity,
    val newIndex: Int,
    val currentPage: View,
    val oldView: View?
) : ViewTreeObserver.OnGlobalLayoutListener {


    /**
     * Called after each global layout pass until it unregisters itself. By then the views have
     * sizes and positions, so the screen locations and measured widths read below are valid.
     */
    override fun onGlobalLayout() {
        // A stale listener for an index the user has already left does nothing. It also does not
        // unregister here, so it stays attached and is checked again on the next layout pass.
        if (activity.currentIndex != newIndex) {
            return
        }

        // If the activity is closing, the listener detaches and starts no animation on views that
        // are going away.
        if (activity.isFinishing || activity.isDestroyed) {
            activity.findViewById<View>(R.id.welcomeContainer).viewTreeObserver.removeOnGlobalLayoutListener(this)
            return
        }
        // Index 0 is the first page. It has no previous page, so only currentPage and the shared
        // bottom button are animated in.
        if (newIndex == 0) {
            val animatorSet: AnimatorSet
            if (activity.isAbGroupA) {
                val rootView = activity.findViewById<ConstraintLayout>(R.id.rootView)

                val page0 = currentPage
                // The screen's short side is the slide distance for every view here, so each view
                // starts exactly that far to the right of its resting place whatever the
                // orientation.
                val pageWidth = WindowUtils.getScreenShortSide(page0.context).toFloat()

                val titleView = page0.findViewById<TextView>(R.id.titleView)
                // The view is moved off-screen before the set starts, so it stays hidden during
                // any start delay instead of showing at its final place. The same is done for each
                // view below.
                titleView.translationX = pageWidth
                val titleAnimator = ObjectAnimator.ofFloat(page0.findViewById(R.id.titleView), "translationX", pageWidth, 0f)
                titleAnimator.duration = 500

                val messageView = page0.findViewById<TextView>(R.id.messageView)
                messageView.translationX = pageWidth
                val messageAnimator = ObjectAnimator.ofFloat(page0.findViewById(R.id.messageView), "translationX", pageWidth, 0f)
                messageAnimator.duration = 500
                // The staggered delays give title 0–500 ms, message 150–650 ms, and policy and
                // button 300–800 ms, so the texts arrive one after another.
                messageAnimator.startDelay = 150

                val policyView = page0.findViewById<TextView>(R.id.policyView)
                policyView.translationX = pageWidth
                val policyAnimator = ObjectAnimator.ofFloat(page0.findViewById(R.id.policyView), "translationX", pageWidth, 0f)
                policyAnimator.duration = 500
                policyAnimator.startDelay = 300

                // The continue button belongs to rootView, not to the page, so it is looked up
                // there.
                val continueButton = rootView.findViewById<GradientFrameLayout>(R.id.bottomButtonContainer)
                continueButton.translationX = pageWidth
                val buttonAnimator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.bottomButtonContainer), "translationX", pageWidth, 0f)
                buttonAnimator.duration = 500
                buttonAnimator.startDelay = 300

                // channelListContainer must have at least two children; getChildAt returns null
                // past the end and the reads below would then fail.
                val layout1 = page0.findViewById<LinearLayout>(R.id.channelListContainer).getChildAt(0)
                val layout2 = page0.findViewById<LinearLayout>(R.id.channelListContainer).getChildAt(1)
                // The rows' current translationX values are their resting offsets. Each row
                // animates back to its own offset, not to 0. For example, with pageWidth 1080 and
                // pivot1 -150, layout1 runs from 930 to -150.
                val pivot1 = layout1.translationX
                val pivot2 = layout2.translationX


                val pvh1 = PropertyValuesHolder.ofFloat("translationX", pageWidth + pivot1, pivot1)
                val pvh2 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)
                // The second row enters from the left side while the first enters from the right.
                // Both fade from 0 to 1 together with the slide.
                val pvh3 = PropertyValuesHolder.ofFloat("translationX", -(pageWidth + pivot2), pivot2)
                val pvh4 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f)

                val listAnimator2 = ObjectAnimator.ofPropertyValuesHolder(layout1, pvh1, pvh2)
                // The channel rows take 2000 ms, four times the text slides, so they keep drifting
                // in after the texts have settled.
                listAnimator2.duration = 2000
                val listAnimator1 = ObjectAnimator.ofPropertyValuesHolder(layout2, pvh3, pvh4)
                listAnimator1.duration = 2000

                animatorSet = AnimatorSet()
                // An interpolator set on an AnimatorSet is applied to every child animator, so all
                // six share one deceleration curve.
                animatorSet.interpolator = DecelerateInterpolator()
                animatorSet.playTogether(titleAnimator, messageAnimator, policyAnimator, buttonAnimator, listAnimator2, listAnimator1)
                // The same object is passed twice to SplashAnimatorListener2, together with both
                // rows and their resting offsets, so it can act on the rows when the set ends.
                val splashAnimatorListener = Page1Listener(activity, page0, rootView, layout1, pivot1, layout2, pivot2)
                animatorSet.addListener(
                    SplashAnimatorListener2(
                        splashAnimatorListener,
                        splashAnimatorListener
                    )
                )
                animatorSet.start()
            } else {
                val rootView = activity.findViewById<ConstraintLayout>(R.id.rootView)
                val page0 = currentPage
                val pageWidth = WindowUtils.getScreenShortSide(page0.context).toFloat()
                val titleView = page0.findViewById<TextView>(R.id.titleView)
                titleView.translationX = pageWidth
                val titleAnimator = ObjectAnimator.ofFloat(page0.findViewById(R.id.titleView), "translationX", pageWidth, 0f)
                titleAnimator.duration = 500

                val messageView = page0.findViewById<TextView>(R.id.messageView)
                messageView.translationX = pageWidth
                val messageAnimator = ObjectAnimator.ofFloat(page0.findViewById(R.id.messageView), "translationX", pageWidth, 0f)
                messageAnimator.duration = 500
                messageAnimator.startDelay = 150

                val policyView = page0.findViewById<TextView>(R.id.policyView)
                policyView.translationX = pageWidth
                val policyAnimator = ObjectAnimator.ofFloat(page0.findViewById(R.id.policyView), "translationX", pageWidth, 0f)
                policyAnimator.duration = 500
                policyAnimator.startDelay = 300

                // In this group the page has a top logo block, pageAppTopView. It slides in with
                // the title with no delay, and the channel rows are not animated.
                val logoView = page0.findViewById<FrameLayout>(R.id.pageAppTopView)
                logoView.translationX = pageWidth
                val logoAnimator = ObjectAnimator.ofFloat(page0.findViewById(R.id.pageAppTopView), "translationX", pageWidth, 0f)
                logoAnimator.duration = 500

                val continueButton = rootView.findViewById<GradientFrameLayout>(R.id.bottomButtonContainer)
                continueButton.translationX = pageWidth
                val buttonAnimator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.bottomButtonContainer), "translationX", pageWidth, 0f)
                buttonAnimator.duration = 500
                buttonAnimator.startDelay = 300

                animatorSet = AnimatorSet()
                animatorSet.interpolator = DecelerateInterpolator()
                animatorSet.playTogether(titleAnimator, messageAnimator, policyAnimator, buttonAnimator, logoAnimator)

                // PageAppListener receives the page and rootView and is wrapped by
                // PageAppAnimatorListener for the set's end events.
                val splashAnimatorListener = PageAppListener(activity, page0, rootView)
                animatorSet.addListener(PageAppAnimatorListener(splashAnimatorListener, splashAnimatorListener))
                animatorSet.start()
            }
            // The running set is kept on the activity in both branches, so other code in the
            // activity can reach it.
            activity.animatorSet = animatorSet

        } else if (newIndex == 1) {

            /**
             * Page2 from Page1
             */
            if (activity.isAbGroupA) {
                val rootView = activity.findViewById<ConstraintLayout>(R.id.rootView)
                // Group A delegates the whole transition to WelAnimationUtils.animationToPage2 and
                // only stores the animator it returns.
                activity.animatorSet = WelAnimationUtils.animationToPage2(activity, rootView, oldView!!, currentPage)
            } else {
                val rootView = activity.findViewById<ConstraintLayout>(R.id.rootView)
                val page0 = oldView!!
                val page1 = currentPage
                val pageWidth = WindowUtils.getScreenShortSide(page1.context).toFloat()
                // The page logo is hidden and the shared rootView card is shown instead. The card
                // is then moved and resized toward the new page's icon, while the real logo would
                // slide away with its page.
                page0.findViewById<AppCompatImageView>(R.id.pageAppLogoView).visibility = View.INVISIBLE
                rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.VISIBLE
                // The old page slides left over 500 ms but fades out in 300 ms, so it is invisible
                // before it fully leaves.
                val pageTranslationAnimator = android.animation.ObjectAnimator.ofFloat(page0, "translationX", 0f, -pageWidth)
                pageTranslationAnimator.duration = 500
                CommonHelpers.setAccelerateInterpolator(pageTranslationAnimator)
                val pageAlphaAnimator = android.animation.ObjectAnimator.ofFloat(page0, "alpha", 1f, 0f)
                pageAlphaAnimator.duration = 300
                CommonHelpers.setAccelerateInterpolator(pageAlphaAnimator)


                val page1TranslationAnimator = android.animation.ObjectAnimator.ofFloat(page1, "translationX", pageWidth, 0f)
                page1TranslationAnimator.duration = 500
                CommonHelpers.setAccelerateInterpolator(page1TranslationAnimator)

                // The logo's screen position is read before the set starts, while page0 still has
                // translationX 0. The card is then placed at those screen coordinates.
                val page0LogoPosition = IntArray(2)
                page0.findViewById<AppCompatImageView>(R.id.pageAppLogoView).getLocationOnScreen(page0LogoPosition)
                rootView.findViewById<CardView>(R.id.animationImageView).translationX = page0LogoPosition[0].toFloat()
                rootView.findViewById<CardView>(R.id.animationImageView).translationY = page0LogoPosition[1].toFloat()

                val page1LogoPosition = IntArray(2)
                // The target icon's position is read before page1.translationX is set to pageWidth
                // further down. The recorded position is therefore the icon's resting place, not
                // its off-screen start.
                page1.findViewById<CardView>(R.id.page2IconView).getLocationOnScreen(page1LogoPosition)
                // If the icon has not been measured, measure(0, 0) measures it with an unspecified
                // spec of size 0, so it takes its wanted size and page1Size below is not 0.
                if (page1.findViewById<CardView>(R.id.page2IconView).measuredWidth <= 0) {
                    page1.findViewById<CardView>(R.id.page2IconView).measure(0, 0)
                }

                // The layout params are held in an ObjectRef, and that one holder is passed both
                // to the size animation listener and to Page2FromPageAppListener.
                val params0 = Ref.ObjectRef<ViewGroup.LayoutParams>()
                params0.element = rootView.findViewById<CardView>(R.id.animationImageView).layoutParams
                val animatorUpdateListener = ValueAnimator
                    .ofFloat(0f, 1f)
                    .apply {
                        // The distances run from the old logo toward the new icon. For example, a
                        // logo at (100, 400) and an icon at (40, 200) give distX -60 and distY
                        // -200.
                        val distX = page1LogoPosition[0] - page0LogoPosition[0]
                        val distY = page1LogoPosition[1] - page0LogoPosition[1]
                        val distRadius = rootView.findViewById<CardView>(R.id.animationImageView).radius -
                                page1.findViewById<CardView>(R.id.page2IconView).radius
                        val page0Size = page0.findViewById<AppCompatImageView>(R.id.pageAppLogoView).measuredWidth
                        val page1Size = page1.findViewById<CardView>(R.id.page2IconView).measuredWidth
                        // Here the size difference is start minus target. For example, a 120 px
                        // logo and an 80 px icon give distSize 40.
                        val distSize = page0Size - page1Size

                        addUpdateListener(
                            CardSizeAnimationListener(
                                rootView,
                                page0LogoPosition,
                                distX,
                                distY,
                                rootView.findViewById<CardView>(R.id.animationImageView).radius,
                                distRadius,
                                params0,
                                page0Size,
                                distSize
                            )
                        )
                        // The card animation runs a fraction from 0 to 1 over 1000 ms, the longest
                        // movement in this set. The old page's slide ends at 500 ms.
                        duration = 1000
                        interpolator = DecelerateInterpolator()
                        // The real icon stays transparent until fadeInAnimator shows it at 1000
                        // ms, just as the card finishes fading out.
                        page1.findViewById<CardView>(R.id.page2IconView).alpha = 0f
                    }


                val fadeOutAnimator = android.animation.ObjectAnimator.ofFloat(rootView.findViewById<CardView>(R.id.animationImageView), "alpha", 1f, 0f)
                // The card fades from 700 to 1000 ms, overlapping the end of its movement, and the
                // real icon fades in from 1000 to 1300 ms.
                fadeOutAnimator.startDelay = 700
                fadeOutAnimator.duration = 300
                CommonHelpers.setDecelerateInterpolator(fadeOutAnimator)

                val fadeInAnimator = android.animation.ObjectAnimator.ofFloat(page1.findViewById<CardView>(R.id.page2IconView), "alpha", 0f, 1f)
                fadeInAnimator.startDelay = 1000
                fadeInAnimator.duration = 300
                CommonHelpers.setAccelerateInterpolator(fadeInAnimator)

                val topImageContainer = page1.findViewById<ConstraintLayout>(R.id.page2TopImageContainer)
                // The top image block is hidden first and shown quickly between 500 and 600 ms,
                // once the page slide has ended.
                topImageContainer.alpha = 0.0f
                val topImageAnimator = android.animation.ObjectAnimator.ofFloat(page1.findViewById<ConstraintLayout>(R.id.page2TopImageContainer), "alpha", 0f, 1f)
                topImageAnimator.startDelay = 500
                topImageAnimator.duration = 100
                CommonHelpers.setDecelerateInterpolator(topImageAnimator)


                val topImageAlphaAnimator = page1.findViewById<TextView>(R.id.titleView)
                // The gap from the page2guideline1 bottom to the title's top decides how far below
                // its resting place the image starts. Only a positive gap moves anything.
                val topImageDiffY = topImageAlphaAnimator.top - page1.findViewById<Guideline>(R.id.page2guideline1).bottom
                if (topImageDiffY > 0) {
                    page1.findViewById<ImageView>(R.id.page2ImageView).translationY = topImageDiffY.toFloat()
                    // The description moves a third of that distance, so with a 90 px gap the
                    // image starts 90 px lower and the description 30 px lower. Both settle
                    // between 500 and 1000 ms.
                    page1.findViewById<GradientLinearLayout>(R.id.page2ImageDesView).translationY = topImageDiffY.toFloat() * 1 / 3
                }

                val page1ImageTranslationAnimator =
                    android.animation.ObjectAnimator.ofFloat(page1.findViewById<ImageView>(R.id.page2ImageView), "translationY", page1.findViewById<ImageView>(R.id.page2ImageView).translationY, 0f)
                page1ImageTranslationAnimator.startDelay = 500
                page1ImageTranslationAnimator.duration = 500
                CommonHelpers.setDecelerateInterpolator(page1ImageTranslationAnimator)


                val page1DesTextViewTranslationAnimator =
                    android.animation.ObjectAnimator.ofFloat(page1.findViewById<GradientLinearLayout>(R.id.page2ImageDesView), "translationY", page1.findViewById<GradientLinearLayout>(R.id.page2ImageDesView).translationY, 0f)
                page1DesTextViewTranslationAnimator.startDelay = 500
                page1DesTextViewTranslationAnimator.duration = 500
                CommonHelpers.setDecelerateInterpolator(page1DesTextViewTranslationAnimator)



                // The title text is captured before anything changes, and both texts are made
                // transparent. The typing listener receives the captured text, with its fraction
                // running from 1000 to 1500 ms.
                val titleText = page1.findViewById<AppCompatTextView>(R.id.page2TitleView).text
                page1.findViewById<AppCompatTextView>(R.id.page2TitleView).alpha = 0.0f
                page1.findViewById<AppCompatTextView>(R.id.page2MessageView).alpha = 0.0f
                val textAnimatorListener = ValueAnimator
                    .ofFloat(0f, 1f)
                    .apply {
                        addUpdateListener(TitleTypingAnimationListener(page1, titleText))
                        startDelay = 1000
                        duration = 500
                        interpolator = DecelerateInterpolator()
                    }

                // Live

                val buttonColor = page1.findViewById<GradientTextView>(R.id.page2LiveTextView)
                // The live label's background must be a GradientDrawable, or this cast throws.
                val drawable = buttonColor.background as android.graphics.drawable.GradientDrawable
                // The drawable is set to the start gray first so it shows that color until the
                // color animation begins at 1500 ms.
                drawable.setColor(android.graphics.Color.parseColor("#C7C7CC"))

                // ofArgb interpolates the drawable's color property in ARGB space, from gray to
                // the kb resource color, between 1500 and 1800 ms. That is the last step of the
                // set.
                val colorAnimator = android.animation.ObjectAnimator.ofArgb(drawable, "color", android.graphics.Color.parseColor("#C7C7CC"), ContextCompat.getColor(page1.context, fm.welvilin.audiobook.radio.podcastz.R.color.kb))
                colorAnimator.duration = 300
                colorAnimator.startDelay = 1500
                colorAnimator.interpolator = DecelerateInterpolator()
                // The new page is moved off-screen only after the icon position was read above.
                // The page then slides in from the right over the first 500 ms.
                page1.translationX = pageWidth


                val animatorSet = AnimatorSet()
                animatorSet.playTogether(
                    pageTranslationAnimator,
                    pageAlphaAnimator,
                    page1TranslationAnimator,
                    animatorUpdateListener,
                    fadeOutAnimator,
                    fadeInAnimator,
                    topImageAnimator,
                    page1ImageTranslationAnimator,
                    page1DesTextViewTranslationAnimator,
                    textAnimatorListener,
                    colorAnimator
                )
                // The end listener receives the card's target position, target radius, the shared
                // params holder, the title text and the label drawable, which are the values the
                // animations above change.
                val splashAnimatorListener = Page2FromPageAppListener(
                    activity,
                    rootView,
                    page0,
                    page1LogoPosition,
                    page1.findViewById<CardView>(R.id.page2IconView).radius,
                    params0,
                    page1,
                    titleText,
                    drawable
                )
                animatorSet.addListener(PromoAnimatorListener(splashAnimatorListener, splashAnimatorListener))
                animatorSet.start()
                activity.animatorSet = animatorSet
            }

        } else if (newIndex == 2) {

            /**
             * Page3 From Page2
             */
            val rootView = activity.findViewById<ConstraintLayout>(R.id.rootView)
            // Here oldView is the page at index 1, whose icon card was the last target of the
            // shared animationImageView.
            val page1 = oldView!!
            val page2 = currentPage
            val pageWidth = WindowUtils.getScreenShortSide(rootView.context).toFloat()
            val pageTranslationAnimator = android.animation.ObjectAnimator.ofFloat(page1, "translationX", 0f, -pageWidth)
            pageTranslationAnimator.duration = 500
            CommonHelpers.setAccelerateInterpolator(pageTranslationAnimator)
            val pageAlphaAnimator = android.animation.ObjectAnimator.ofFloat(page1, "alpha", 1f, 0f)
            pageAlphaAnimator.duration = 250
            CommonHelpers.setAccelerateInterpolator(pageAlphaAnimator)

            val page2LogoPosition = IntArray(2)
            // The old page's icon is hidden and the shared card shown. The card still has the
            // translation it was given during the previous transition.
            page1.findViewById<CardView>(R.id.page2IconView).visibility = View.INVISIBLE
            rootView.findViewById<CardView>(R.id.animationImageView).visibility = View.VISIBLE

            // new  page
            val page2ChannelCategoryContainer = page2.findViewById<LinearLayout>(R.id.channelListContainer)
            // The first child of channelListContainer must be a ViewGroup, and its first channel's
            // card is the target the shared card flies to.
            val page2ChannelCategorySports = page2ChannelCategoryContainer.getChildAt(0) as ViewGroup
            val page2ChannelCategorySportsFirstChannel = page2ChannelCategorySports.getChildAt(0)
            val imageViewShadow = page2ChannelCategorySportsFirstChannel.findViewById<CardView>(R.id.channelCardView)

            val animatorUpdateListener = ValueAnimator
                .ofFloat(0f, 1f)
                .apply {
                    val animationImageViewTranslationX = rootView.findViewById<CardView>(R.id.animationImageView).translationX
                    val animationImageViewTranslationY = rootView.findViewById<CardView>(R.id.animationImageView).translationY
                    // The target's screen location is read before page2 is moved off-screen below,
                    // so it is the card's resting place. Page3Listener receives the same array.
                    imageViewShadow.getLocationOnScreen(page2LogoPosition)
                    val distX = page2LogoPosition[0] - animationImageViewTranslationX
                    val distY = page2LogoPosition[1] - animationImageViewTranslationY
                    val distRadius =
                        imageViewShadow.radius - rootView.findViewById<CardView>(R.id.animationImageView).radius
                    val page0Size = rootView.findViewById<CardView>(R.id.animationImageView).measuredWidth
                    val page1Size = imageViewShadow.measuredWidth
                    // Unlike the index 1 branch, differences here are target minus start. For
                    // example, a 100 px card moving to an 80 px channel card gives distSize -20.
                    val distSize = page1Size - page0Size

                    val layoutParams = rootView.findViewById<CardView>(R.id.animationImageView).layoutParams

                    addUpdateListener(
                        CardScaleAnimationListener(
                            rootView,
                            animationImageViewTranslationX,
                            distX,
                            animationImageViewTranslationY,
                            distY,
                            rootView.findViewById<CardView>(R.id.animationImageView).radius,
                            distRadius,
                            layoutParams,
                            page0Size,
                            distSize
                        )
                    )
                    duration = 500
                    interpolator = DecelerateInterpolator()
                    // The first channel is hidden while the card flies and reappears with
                    // fadeInAnimator from 900 to 1200 ms. The card fades out between 750 and 1050
                    // ms.
                    page2ChannelCategorySportsFirstChannel.alpha = 0f
                }

            // next page appearance
            val fadeOutAnimator = android.animation.ObjectAnimator.ofFloat(rootView.findViewById<CardView>(R.id.animationImageView), "alpha", 1f, 0f)
            fadeOutAnimator.startDelay = 750
            fadeOutAnimator.duration = 300
            CommonHelpers.setDecelerateInterpolator(fadeOutAnimator)
            val fadeInAnimator = android.animation.ObjectAnimator.ofFloat(page2ChannelCategorySportsFirstChannel, "alpha", 0f, 1f)
            fadeInAnimator.startDelay = 900
            fadeInAnimator.duration = 300
            CommonHelpers.setDecelerateInterpolator(fadeInAnimator)


            // new page translationX animation
            val pageTranslationAnimatorPage2 = android.animation.ObjectAnimator.ofFloat(page2, "translationX", pageWidth, 0f)
            pageTranslationAnimatorPage2.duration = 500
            // The new page slides in from 250 to 750 ms, starting while the old page is still
            // fading, which is done by 250 ms.
            pageTranslationAnimatorPage2.startDelay = 250
            pageTranslationAnimatorPage2.interpolator = DecelerateInterpolator()
            page2.translationX = pageWidth


            val animatorSet = AnimatorSet()
            animatorSet.playTogether(
                pageTranslationAnimator,
                pageAlphaAnimator,
                animatorUpdateListener,
                fadeOutAnimator,
                fadeInAnimator,
                pageTranslationAnimatorPage2
            )
            // Page3Listener receives both pages, the target position, the target channel and its
            // card, and the card's layout params, so it can act on them when the set ends.
            val splashAnimatorListener = Page3Listener(
                activity,
                rootView,
                page1,
                page2LogoPosition,
                imageViewShadow,
                page2ChannelCategorySportsFirstChannel,
                rootView.findViewById<CardView>(R.id.animationImageView).layoutParams,
                page2
            )
            animatorSet.addListener(WelcomeAnimatorListener(splashAnimatorListener, splashAnimatorListener))

            // The main set goes first in this list, so every check animation below starts only
            // after the page transition has ended.
            val channelsCheckAnimationSet = ArrayList<Animator>()
            channelsCheckAnimationSet.add(animatorSet)
            for (child in page2ChannelCategorySports.children) {
                val checkView = child.findViewById<View>(R.id.iconForegroundView)
                // Only channels whose foreground icon is visible get a check animation. Others are
                // skipped and add no time.
                if (checkView.visibility == View.VISIBLE) {

                    // The icon's current alpha is saved as the fade target, so it returns to its
                    // own alpha rather than to 1.
                    val alpha = child.findViewById<View>(R.id.iconForegroundView).alpha
                    child.findViewById<View>(R.id.iconForegroundView).alpha = 0f
                    val checkAlphaAnimator = android.animation.ObjectAnimator.ofFloat(child.findViewById<View>(R.id.iconForegroundView), "alpha", 0f, alpha)
                    val checkScaleAnimatorX =
                        android.animation.ObjectAnimator.ofFloat(child.findViewById<ImageView>(R.id.checkView), "scaleX", 0.3f, 1f)
                    val checkScaleAnimatorY =
                        android.animation.ObjectAnimator.ofFloat(child.findViewById<ImageView>(R.id.checkView), "scaleY", 0.3f, 1f)

                    val checkAnimationSet = AnimatorSet()
                    // The 300 ms duration on the AnimatorSet overrides the duration of each of its
                    // three children.
                    checkAnimationSet.duration = 300
                    checkAnimationSet.interpolator = DecelerateInterpolator()
                    checkAnimationSet.playTogether(
                        checkAlphaAnimator,
                        checkScaleAnimatorX,
                        checkScaleAnimatorY
                    )
                    val checkAnimatorListener = ChannelSelectEndListener(activity, child, alpha)
                    // The check mark is hidden here, and CheckAnimationListener receives the child
                    // so it can act on it when its set runs.
                    child.findViewById<View>(R.id.checkView).visibility = View.INVISIBLE
                    checkAnimationSet.addListener(CheckAnimationListener(checkAnimatorListener, checkAnimatorListener, child))
                    channelsCheckAnimationSet.add(checkAnimationSet)
                }
            }
            val allAnimationSet = AnimatorSet()
            // Playing the list in sequence makes the checks pop one after another. For example,
            // the 1200 ms transition followed by three checked channels lasts 1200 + 3 × 300 =
            // 2100 ms.
            allAnimationSet.playSequentially(channelsCheckAnimationSet)
            allAnimationSet.start()
            activity.animatorSet = allAnimationSet
        } else if (newIndex == 3) {
            val page2 = oldView!!
            // If the channel row is scrolled, the new page is hidden and the row scrolls back to 0
            // first. ChannelScrollListener receives this listener so the row's scroll events can
            // be handled from there.
            if (page2.findViewById<NoScrollHorizontalScrollView>(R.id.channelListView).scrollX > 0) {
                currentPage.visibility = View.INVISIBLE
                page2.findViewById<NoScrollHorizontalScrollView>(R.id.channelListView).setOnScrollListener(ChannelScrollListener(this))
                page2.findViewById<NoScrollHorizontalScrollView>(R.id.channelListView).smoothScrollTo(0, 0)
            } else {
                val rootView = activity.findViewById<ConstraintLayout>(R.id.rootView)
                // With no scroll to undo, the transition to page 4 starts at once through
                // WelAnimationUtils.
                activity.animatorSet = WelAnimationUtils.animationToPage4(activity, rootView, page2, currentPage)
            }
        } else if (newIndex == 4) {
            val rootView = activity.findViewById<ConstraintLayout>(R.id.rootView)
            activity.animatorSet = WelAnimationUtils.animationToPage5(activity, rootView, oldView!!, currentPage)
        } else if (newIndex == 5) {
            val rootView = activity.findViewById<ConstraintLayout>(R.id.rootView)
            activity.animatorSet = WelAnimationUtils.animationToPage6(activity, rootView, oldView!!, currentPage)
            // The yearly billing description on the activity is made visible once the page 6
            // animation has been set up.
            activity.findViewById<TextView>(R.id.billingYearDesView).visibility = View.VISIBLE
        }

        // The listener detaches after any branch has run, so each transition starts only once.
        // This includes the index 3 case that waits on the scroll.
        activity.findViewById<View>(R.id.welcomeContainer).viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
