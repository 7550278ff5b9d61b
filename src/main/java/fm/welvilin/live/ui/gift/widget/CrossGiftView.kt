/*
 * Shows a gift banner that slides in from the right, pops in the gift icon and count, counts up,
 * then slides off to the left while fading out. The constructor adds the inflated content and
 * posts a background build that needs the laid-out size. handlePerform cancels any earlier run,
 * calls reset, loads the images and chains the banner, gift, count and disappear animators into
 * one set. It keeps that set in animator so the cancel, pause and resume handlers can act on it.
 * The shared animators are lazy, so they are built once and read view sizes on first use.
 */
package fm.welvilin.live.ui.gift.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.app.widget.image.withGlide
import fm.welvilin.live.model.data.gift.GiftInfo
import app.im.event.message.content.typed.GiftContent
import fm.welvilin.live.ui.personal.SquareImageView
import gift.display.CrossGiftCallbacks
import gift.display.GiftCountAnimatorListener

class CrossGiftView : VisualShowLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context,
                attrs: AttributeSet?,
                defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        // Reading content here triggers the lazy inflation; -1 is MATCH_PARENT, so the content
        // spans the full width minus the left margin.
        addView(content, FrameLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER_VERTICAL or Gravity.LEFT).apply {
            this.leftMargin = context.resources.getDimensionPixelOffset(fm.welvilin.audiobook.radio.podcastz.R.dimen.fe)
            this.marginStart = this.leftMargin
        })

        // Posting defers the gradient build until after layout; run immediately, bannerBar would
        // still report width and height 0.
        content.post({
            refreshContent()
        })
    }

    val content: View by lazy {
        createContent()
    }

    /**
     * Built once on first perform and reused in every later set, so the start offset is the bar
     * width at that first use. The bar slides in from that offset to 0.
     */
    private val bannerAnimator: Animator by lazy {
        val bannerDisplayAnimator = ObjectAnimator.ofFloat(content.findViewById<LinearLayout>(R.id.bannerBar), "translationX",
            content.findViewById<LinearLayout>(R.id.bannerBar).width.toFloat(), 0f)
        val bannerAlphaAnimator = ObjectAnimator.ofFloat(content.findViewById<LinearLayout>(R.id.bannerBar), "alpha", 0.4f, 1f)
        AnimatorSet().apply {
            config(500, interpolator = AccelerateInterpolator())
        }.together(bannerDisplayAnimator, bannerAlphaAnimator).apply {
            listener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    // disappearAnimator leaves content at -width and can leave it faded, so the
                    // start listener restores translationX before the banner enters.
                    content.translationX = 0f
                    content.findViewById<LinearLayout>(R.id.bannerBar).alpha = 0.4f
                    content.findViewById<LinearLayout>(R.id.bannerBar).visibility = View.VISIBLE
                }
            })
        }
    }

    /**
     * Scales the cover and count area together from 0.2 to 1. The start listener sets 0.2 first so
     * neither part shows at full size for a frame.
     */
    private val giftAnimator: Animator by lazy {
        ValueAnimator.ofFloat(0.2f, 1f).apply {
            config(200,
                interpolator = AccelerateInterpolator())
            updateListener(ValueAnimator.AnimatorUpdateListener {
                val value = it.animatedValue as Float
                content.findViewById<ImageView>(R.id.giftCover).scaleX = value
                content.findViewById<ImageView>(R.id.giftCover).scaleY = value

                content.findViewById<LinearLayout>(R.id.giftCountArea).scaleX = value
                content.findViewById<LinearLayout>(R.id.giftCountArea).scaleY = value

            })
            listener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    content.findViewById<ImageView>(R.id.giftCover).scaleX = 0.2f
                    content.findViewById<ImageView>(R.id.giftCover).scaleY = 0.2f
                    content.findViewById<ImageView>(R.id.giftCover).visibility = View.VISIBLE

                    content.findViewById<LinearLayout>(R.id.giftCountArea).scaleX = 0.2f
                    content.findViewById<LinearLayout>(R.id.giftCountArea).scaleY = 0.2f
                    content.findViewById<LinearLayout>(R.id.giftCountArea).visibility = View.VISIBLE
                }
            })
        }
    }

    private val disappearAnimator: Animator by lazy {
        // The end value uses content width at first use, which moves the whole row off to the
        // left.
        ObjectAnimator.ofFloat(content, "translationX", 0f, -content.width.toFloat()).apply {
            config(500, 600)
            updateListener(ValueAnimator.AnimatorUpdateListener {
                // Fades only over the last 40% of the slide. For example, fraction 0.6 gives alpha
                // 1, 0.8 gives 0.5 and 1.0 gives 0.
                if (it.animatedFraction > 0.6f) {
                    content.alpha = (1f - it.animatedFraction) / 0.4f
                }
            })
        }
    }

    var giftCount = 0

    var animator: Animator? = null

    private fun createContent(): View {
        val inflater = LayoutInflater.from(context)
        return inflater.inflate(fm.welvilin.audiobook.radio.podcastz.R.layout.h2, this, false)
    }

    override fun handlePerform(giftData: GiftContent, giftInfo: GiftInfo, lifecycle: IVisualLifecycle) {
        // Stops a still-running set so its callbacks cannot overlap the new one, which reuses the
        // same lazy animators.
        animator?.let { anim ->
            if (anim.isStarted || anim.isRunning) {
                anim.cancel()
            }
        }

        // Hides the parts and restores alpha so each start listener reveals them in order.
        reset()

        withGlide(this) {
            // With no sender or portrait URL, an empty string is loaded, so the placeholder shows
            // instead.
            it.asDrawable().load(giftData.sender?.portraitUrl ?: "")
                .placeholder(fm.welvilin.audiobook.radio.podcastz.R.drawable.a4a)
                .circleCrop().into(content.findViewById<SquareImageView>(R.id.userCover))
        }
        withGlide(this) {
            it.load(giftInfo.resUrl).placeholder(0).into(content.findViewById<ImageView>(R.id.giftCover))
        }

        val gs = giftData.number

        // Count in steps so that the counting animation lasts at most about 8000 ms
        val counting = if (gs * 150 > 8000) gs * 150 / 8000 else 1

        val giftCountAnim = ObjectAnimator.ofFloat(content.findViewById<TextView>(R.id.giftCount), "textSize", 18f, 20f)
        // repeatCount is gs / counting + 1. For 1000 gifts that is 1000 / 18 + 1 = 56, and each
        // pulse lasts 150 ms.
        giftCountAnim.config(150, repeatCount = (gs / counting) + 1, interpolator = OvershootInterpolator())
        giftCountAnim.listener(GiftCountAnimatorListener(this, counting, gs))

        // A fresh set is built on every perform, but it chains the same lazy banner, gift and
        // disappear instances.
        val set = AnimatorSet().sequentially(bannerAnimator, giftAnimator,
            giftCountAnim, disappearAnimator)
        set.listener(CrossGiftCallbacks(this, lifecycle, lifecycle))
        // Kept so handleCancel, handlePause and handleResume act on the current run.
        animator = set

        content.findViewById<TextView>(R.id.userName).text = giftData.sender?.name ?: giftData.sender?.suid.toString()

        content.findViewById<TextView>(R.id.giftName).text = giftInfo.name
    }

    override fun handleCancel() {
        // Does nothing before the first handlePerform, because animator is still null then.
        animator?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    /**
     * Animator pause and resume need API 19, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun handleResume() {
        animator?.resume()
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun handlePause() {
        animator?.pause()
    }

    private fun refreshContent() {
        // The last stop has alpha 0, so the bar goes from opaque on the left to fully transparent
        // at its right edge.
        val colors = intArrayOf(Color.argb(0XFF, 0XF5, 0X5B, 0X23),
            Color.argb(0XFF, 0XFE, 0X99, 0X4E), Color.argb(0X00, 0XFE, 0X99, 0X4E))
        val positions = floatArrayOf(0f, 0.4F, 1f)

        val mShader = LinearGradient(
            0f, 0f, content.findViewById<LinearLayout>(R.id.bannerBar).width.toFloat(),
            0f, colors,
            positions, Shader.TileMode.REPEAT
        )

        val outerRadius = content.findViewById<LinearLayout>(R.id.bannerBar).height.toFloat() / 2
        // The pairs run top-left, top-right, bottom-right, bottom-left. Only the left corners are
        // rounded, by half the height, which gives a pill-shaped left end.
        val outerRadii = floatArrayOf(outerRadius, outerRadius, 0F, 0F, 0F, 0F,
            outerRadius, outerRadius)
        val roundRectShape = RoundRectShape(outerRadii, null, null)
        val backgroundDrawable = ShapeDrawable(roundRectShape).apply {
            this.paint.style = Paint.Style.FILL
            this.paint.shader = mShader
        }
        content.findViewById<LinearLayout>(R.id.bannerBar).background = backgroundDrawable
    }

    /**
     * reset removes this runnable from content, so any pending posted reset is dropped whenever
     * reset runs directly.
     */
    val resetRunnable = Runnable {
        reset()
    }

    override fun reset() {
        // The count starts from 1 on every reset, not 0.
        giftCount = 1
        content.alpha = 1f
        content.findViewById<TextView>(R.id.giftCount).text = giftCount.toString()

        content.removeCallbacks(resetRunnable)
        content.findViewById<LinearLayout>(R.id.bannerBar).visibility = View.INVISIBLE
        content.findViewById<ImageView>(R.id.giftCover).visibility = View.INVISIBLE
        content.findViewById<LinearLayout>(R.id.giftCountArea).visibility = View.INVISIBLE
    }

}
