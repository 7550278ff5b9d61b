/*
 * Shows a shower of copies of one gift bitmap falling across the view. The constructor picks up to
 * 20 start and landing cells from a 6-by-4 grid of cells with quotas, makes one GiftItem per pair,
 * and sorts them with GiftItemIdComparator. handlePerform loads the gift image through Glide into
 * a PerformTask, keeps it in the bitmap field and posts DropGiftPerformRunnable with that task.
 * Each GiftItem's animator moves its currentBound from beginningPoint to endingPoint and
 * invalidates the view, and onDraw paints the bitmap into every bound whose animator is running.
 */
package fm.welvilin.live.ui.gift.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.TargetApi
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import fm.welvilin.audio.radio.podcast.app.widget.image.ViewGlide as AppUtils
import fm.welvilin.live.model.data.gift.GiftInfo
import app.im.event.message.content.typed.GiftContent
import gift.display.DropGiftPerformRunnable
import gift.display.GiftItemIdComparator

class DropGiftView: VisualShowLayout {

    /**
     * One falling copy of the gift. beginning and ending name grid cells. beginningPoint and
     * endingPoint start at (0,0) and are read on every animation frame.
     */
    inner class GiftItem(@JvmField val beginning: AreaIndex, @JvmField val ending: AreaIndex) {

        @JvmField
        val scale = (0.8 + getRandomDouble()*(1.2 - 0.8)).toFloat()
        /**
         * Random in 1500 to 2200 ms, so the gifts land at different times.
         */
        @JvmField
        val duration = 1500L + (getRandomDouble()*700f).toLong()
        /**
         * Random in 0.35 to 1.0 of full opacity, which is 89 to 255 after toInt.
         */
        @JvmField
        val alpha = ((Math.random()*0.65 + 0.35)*255).toInt()
        @JvmField
        val animator: Animator
        /**
         * Created on first use, which is the first animation frame or draw.
         */
        val paint by lazy {
            Paint()
                    .apply {
                        // Qualified because a bare alpha inside apply would mean the Paint's own
                        // property.
                        alpha = this@GiftItem.alpha
                        isAntiAlias = true
                    }
        }

        @JvmField
        val beginningPoint = PointF()
        @JvmField
        val endingPoint = PointF()
        @JvmField
        val currentBound = RectF()
        @JvmField
        var halfWidth = 0
        @JvmField
        var halfHeight = 0

        init {
            // Runs from 0 to 1 over this gift's duration. Each frame places the gift by linear
            // interpolation between the two points.
            animator = ValueAnimator.ofFloat(0f, 1f).apply {
                config(this, this@GiftItem.duration)
                updateListener(this) {
                    val per = it.animatedValue as Float
                    val x = (endingPoint.x - beginningPoint.x)*per + beginningPoint.x
                    val y = (endingPoint.y - beginningPoint.y)*per + beginningPoint.y
                    // The box is centred on the point and reaches halfWidth and halfHeight each
                    // way. While both are 0 the box is empty.
                    currentBound.set(x - halfWidth,y - halfHeight,x + halfWidth,y + halfHeight)

                    // Fade out during the last part of the fall
                    // (each frame starts again from the gift's own alpha, so it does not compound)
                    paint.alpha = this@GiftItem.alpha
                    if (it.animatedFraction > FADE_START) {
                        val base = paint.alpha
                        // Falls linearly from the full alpha at fraction 0.85 to 0 at 1. At 0.925
                        // a gift with alpha 200 draws at (0.075/0.15)*200 = 100.
                        paint.alpha = ((1 - it.animatedFraction)/0.15f*base).toInt()
                    }
                    // Each running gift asks for a redraw, so onDraw repaints every gift on every
                    // frame.
                    invalidate()
                }
                listener(this, object : AnimatorListenerAdapter(){

                    override fun onAnimationEnd(animation: Animator) {

                    }
                })
            }
        }
    }

    inner class AreaIndex(@JvmField val row: Int, @JvmField val column: Int)

    /**
     * A grid cell. onMeasure fills bounds, and the quotas count how many gifts may still start or
     * land here. The constructor decrements them.
     */
    inner class Area(val index: AreaIndex) {
        var beginningQuota = 0
        var endingQuota = 0
        @JvmField
        val bounds = RectF()
    }

    private val viewport = RectF()

    // Grid of cells; each cell holds how many gifts may start and how many may land in it
    val fallenArea: List<List<Area>> by lazy {

        return@lazy ArrayList<ArrayList<Area>>(ROWS).apply {
            for (i in 0 until ROWS) {
                add(ArrayList<Area>(COLUMNS).apply {
                    for (j in 0 until COLUMNS) {
                        add(Area(AreaIndex(i, j)))
                    }
                })
            }

            // This gives 11 starts to each of the two middle cells of row 0, 22 in all, which is
            // more than the 20 gifts built.
            var quota = Math.ceil(5.0).toInt()*2 + 1

            this[0][1].beginningQuota = quota
            this[0][2].beginningQuota = quota

            // Landing slots widen toward the bottom: 2 in row 3, 6 in row 4 and 20 in row 5, 28 in
            // all.
            this[3][1].endingQuota = 1
            this[3][2].endingQuota = 1

            this[4][0].endingQuota = 1
            this[4][1].endingQuota = 2
            this[4][2].endingQuota = 2
            this[4][3].endingQuota = 1

            quota = Math.ceil(5.0).toInt()
            this[5][0].endingQuota = quota
            this[5][1].endingQuota = quota
            this[5][2].endingQuota = quota
            this[5][3].endingQuota = quota
        }
    }

    @JvmField
    val gifts = ArrayList<GiftItem>()

    @JvmField
    var animator: Animator? = null

    var bitmap: Bitmap? = null

    /**
     * Collects, row by row, the cells that still allow a start. The constructor removes a cell
     * from the returned list once its quota reaches 0.
     */
    private fun getBeginningAreaQuota(): MutableList<Area> {
        return ArrayList<Area>().apply {
            for (i in 0 until ROWS) {
                for (j in 0 until COLUMNS) {
                    if (fallenArea[i][j].beginningQuota > 0) {
                        add(fallenArea[i][j])
                    }
                }
            }
        }
    }

    /**
     * Same scan as above, for landing quotas.
     */
    private fun getEndingAreaQuota(): MutableList<Area> {
        return ArrayList<Area>().apply {
            for (i in 0 until ROWS) {
                for (j in 0 until COLUMNS) {
                    if (fallenArea[i][j].endingQuota > 0) {
                        add(fallenArea[i][j])
                    }
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        val beginningQuota = getBeginningAreaQuota()
        val endingQuota = getEndingAreaQuota()

        val gifts = ArrayList<GiftItem>()
        var k = 0
        // Builds at most 20 gifts and stops early if either list runs out. With 22 starts and 28
        // landings, all 20 are built.
        while (k < 20) {
            if (beginningQuota.isEmpty() || endingQuota.isEmpty()) break

            // The pick is from the list, not weighted by quota, so every cell with quota left is
            // equally likely until it is dropped.
            var index = getRandomInt() % beginningQuota.size
            val beginning = beginningQuota[index]
            beginning.beginningQuota--
            if (beginning.beginningQuota == 0) {
                beginningQuota.removeAt(index)
            }

            index = getRandomInt() % endingQuota.size
            val ending = endingQuota[index]
            ending.endingQuota--
            if (ending.endingQuota == 0) {
                endingQuota.removeAt(index)
            }

            gifts.add(GiftItem(beginning.index, ending.index))

            k++
        }

        // sortedWith returns a sorted copy, which replaces the list's order.
        gifts.sortedWith(GiftItemIdComparator())
                .let { sorted -> gifts.clear(); gifts.addAll(sorted) }

        // The field is filled only here. Nothing in handlePerform creates gifts.
        this@DropGiftView.gifts.addAll(gifts)

        // Posted so that it runs after the view has been measured. Before that, measuredHeight and
        // so the scroll would be 0.
        post(object : Runnable {
            override fun run() {
                setWillNotDraw(false)
                // Hide the top row of cells above the visible area
                scrollBy(0, measuredHeight/5)
            }
        })
    }

    /**
     * Loads the gift image at its original size, since Int.MIN_VALUE is Glide's original-size
     * marker. On success the bitmap replaces the field and the drop is posted. On failure the show
     * is hidden through the lifecycle. A cleared load leaves the field as it was.
     */
    override fun handlePerform(giftContent: GiftContent, giftInfo: GiftInfo, lifecycle: IVisualLifecycle) {
        AppUtils.runWithGlide(this) {
            it.asBitmap()
                    .apply {
                        load(giftInfo.resUrl)
                        into(object : PerformTask(lifecycle) {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                bitmap = resource
                                post(DropGiftPerformRunnable(this))
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }

                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                lifecycle.onHide()
                            }
                        })
                    }
        }
    }

    /**
     * Draws only gifts whose animator is running. The whole bitmap is stretched into each
     * currentBound with that gift's faded paint. A null or recycled bitmap draws nothing.
     */
    override fun onDraw(canvas: Canvas?) {
        gifts.forEach { gift ->
            if (gift.animator.isRunning) {
                val bmp = bitmap
                if (bmp != null && !bmp.isRecycled && gift.animator.isRunning) {
                    canvas?.drawBitmap((bitmap)!!, null, gift.currentBound, gift.paint)
                }
            }
        }
        super.onDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun handlePause() {
        // Acts on the view-level animator, not on the gifts' own animators, and does nothing while
        // it is null. pause and resume need API 19.
        animator?.pause()
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun handleResume() {
        animator?.resume()
    }

    override fun handleCancel() {
        // Unlike cancel, end jumps the animator to its final value and fires its end listeners.
        animator?.end()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        viewport.set(0f, 0f, width.toFloat(), height.toFloat())

        // Uses integer division. A 1080x1920 view gives 270x384 cells, and row 5 spans 1920 to
        // 2304, below the unscrolled bottom edge.
        val cell_width = width/COLUMNS
        val cell_height = height/5

        for (row in 0 until ROWS) {
            for (column in 0 until COLUMNS) {
                val left = column*cell_width
                val top = row*cell_height
                fallenArea[row][column].bounds.set(left.toFloat(), top.toFloat(), (left + cell_width).toFloat(), (top + cell_height).toFloat())
            }
        }

        // Takes the full size given by both specs, whatever their mode.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }

    companion object {

        private const val ROWS = 6
        private const val COLUMNS = 4

        /**
         * The fade starts at 85% of the fall, which matches the 0.15 divisor in the fade formula.
         */
        private const val FADE_START = 1 - 0.15f
    }

    /**
     * The bitmap target of one show: once the gift's bitmap is ready, DropGiftPerformRunnable lays
     * the gifts out on this view and starts the drop with the show's lifecycle.
     */
    abstract inner class PerformTask(@JvmField val lifecycle: IVisualLifecycle) : CustomTarget<Bitmap>(Int.MIN_VALUE, Int.MIN_VALUE) {
        /**
         * Gives holders of the task, such as DropGiftPerformRunnable, access to the outer view.
         */
        val view: DropGiftView get() = this@DropGiftView
    }
}
