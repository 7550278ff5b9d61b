/*
 * Shows a sliding welcome banner for a gift message inside a VisualShowLayout. The banner layout
 * is inflated once and added in init, and handlePerform fills its text from the sender name or the
 * gift count. It then combines a slide-in animator and a slide-out animator into one AnimatorSet
 * and stores it in animator. handlePause, handleResume and handleCancel all act on that stored
 * animator.
 */
package fm.welvilin.live.ui.gift.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.data.gift.GiftInfo

import app.im.event.message.content.typed.GiftContent
import gift.display.CrossWelcomeCallbacks

class CrossWelcomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : VisualShowLayout(context, attrs, defStyleAttr) {
    var animator: Animator? = null

    val content: View by lazy {
        LayoutInflater.from(context).inflate(fm.welvilin.audiobook.radio.podcastz.R.layout.l9, this, false)
    }

    private val inAnimator: Animator by lazy {
        // The width is read once, when this lazy is first used; a width of 600 gives a slide from
        // 600 to 0, while an unmeasured view gives 0 and no slide.
        val displayAnimator = ObjectAnimator.ofFloat(content, "translationX", content.width.toFloat(), 0f)
        val alphaAnimator = ObjectAnimator.ofFloat(content, "alpha", 0.1f, 1f)

        val set = AnimatorSet()
        set.config(duration = 500L, interpolator = AccelerateInterpolator())
        val together = set.withSet(displayAnimator, alphaAnimator)
        together.withListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                content.translationX = 0f
                content.alpha = 0.1f
                content.visibility = View.VISIBLE
            }
        })
        together
    }

    private val outAnimator: Animator by lazy {
        // Moves the banner left by its own width. The update listener fades it at the same time,
        // so at half the run alpha is 0.5.
        ObjectAnimator.ofFloat(content, "translationX", 0f, -content.width.toFloat()).apply {
            config(duration = 500L, startDelay = 1000L)

            updateListener(ValueAnimator.AnimatorUpdateListener { animation -> content.alpha = 1f - animation.animatedFraction })
        }
    }

    init {
        // The banner spans the full width, wraps its height and sits vertically centred at the
        // start edge.
        val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START or Gravity.CENTER_VERTICAL)

        addView(content, lp)
    }

    override fun handleCancel() {
        animator?.cancel()
    }

    override fun handlePerform(welcomeData: GiftContent, welcomeInfo: GiftInfo, lifecycle: IVisualLifecycle) {
        // A banner still animating is cancelled before its animator is replaced.
        animator?.apply {
            if (isStarted || isRunning) cancel()
        }
        // The slide-out leaves alpha near 0, so it is restored before the banner is reused.
        this.content.alpha = 1f

        val name = welcomeData.sender?.name

        // Long sender names are shortened with an ellipsis
        val tempName = if ((name?.length ?: 0) > 15) {
            welcomeData.sender?.name?.let {
                // This keeps the first 15 characters and the last one, so a 20-character name
                // becomes 15 characters, "...", and character 20, 19 characters in all.
                it.replaceRange(15, welcomeData.sender!!.name.length - 1, "...").toString()
            }
        } else {
            welcomeData.sender?.name
        }
        (this.content.findViewById<View>(R.id.newUserHint) as TextView).text = if (welcomeData.number <= 1) {
            resources.getString(fm.welvilin.audiobook.radio.podcastz.R.string.qa, tempName)
        } else {
            resources.getString(fm.welvilin.audiobook.radio.podcastz.R.string.qb, welcomeData.number.toString())
        }

        val set: AnimatorSet = AnimatorSet().withSequential(inAnimator, outAnimator)

        set.withListener(CrossWelcomeCallbacks(this, lifecycle, lifecycle))

        // It is stored so the pause, resume and cancel handlers reach this set.
        animator = set
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun handlePause() {
        // Animator.pause and resume exist only from API 19, and the safe call does nothing while
        // no set is stored.
        animator?.pause()
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun handleResume() {
        animator?.resume()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

}
