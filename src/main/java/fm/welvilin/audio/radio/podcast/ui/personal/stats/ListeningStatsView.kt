/*
 * Draws a smoothed line chart of listening times: one point per ListeningTime entry, dashed
 * vertical guides, a gradient-filled area under the curve, a ring marker with a minute label above
 * each point, and a date row along the top. updateData stores the list, clears the cached points
 * and requests layout. onMeasure then turns the list into screen points, Bézier control points and
 * two paths, and onDraw only paints what onMeasure cached. mListeningTimes and mPathPoints must
 * stay index-aligned, because onDraw reads each label from the entry with the same index as the
 * point.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.stats

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import app.deeplink.AppUtils
import app.ui.WindowUtils
import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTime
import fm.welvilin.audiobook.radio.podcastz.R

import java.text.SimpleDateFormat

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin

class ListeningStatsView: View {

    /**
     * u_date strings are parsed with this yyyyMMdd pattern and then shown as MM.dd.
     */
    private val mDateFormatYMD = SimpleDateFormat("yyyyMMdd")
    private val mDateFormatMD = SimpleDateFormat("MM.dd")
    private var mListeningTimes: List<ListeningTime> = mutableListOf()
    /**
     * Holds one entry per ListeningTime in the same order. Empty means onMeasure must rebuild and
     * onDraw draws nothing.
     */
    private var mPathPoints = mutableListOf<PathPoint>()
    private val mPath = Path()
    private val mClosedPath = Path()
    /**
     * Width of one of seven equal columns between the two side paddings; it is recomputed on every
     * measure pass.
     */
    private var stepWidth = 0f
    private var mDashPadding: Float = WindowUtils.dipToPx(8).toFloat()
    private val mViewport = Rect()
    private val mDashPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#4DBDBDBD")
            strokeWidth = Resources.getSystem().displayMetrics.density * 1
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(floatArrayOf(8f, 8f), 0f)
        }
    }
    private var mPathPaint: Paint = Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#F29370")
            strokeWidth = Resources.getSystem().displayMetrics.density * 2
            style = Paint.Style.STROKE
    }
    private var mClosedPathPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

    private var mTimeLengthPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#F55B23")
        textSize = resources.getDimension(R.dimen.lm)
    }

    private var mDayPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = AppUtils.getThemeAttributeData(context, R.attr.ek)
        textSize = resources.getDimension(R.dimen.lm)
    }
    /**
     * Used as the baseline y of the date row and as the unit of the plot's top margin, which is
     * three times this value.
     */
    private val mDayTextLength: Float by lazy {
        context.resources.getDimension(R.dimen.ln)
    }

    private var mBgPaint: Paint = Paint().apply {
        isAntiAlias = true
        color = AppUtils.getThemeAttributeData(context, R.attr.e7)
        strokeWidth = Resources.getSystem().displayMetrics.density * 1.5f
        style = Paint.Style.FILL
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    /**
     * Clearing the points is what makes the next onMeasure rebuild the curve; without it the old
     * points would be kept.
     */
    fun updateData(lists: List<ListeningTime>) {
        mListeningTimes = lists
        mPathPoints.clear()
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mPathPoints.isNotEmpty()) {
            // Eight guides at i * stepWidth from the left padding: the first sits on the padding
            // and the last on width minus padding, bounding the seven columns.
            repeat(8) {
                canvas.drawLine(mDashPadding + stepWidth * it, mViewport.top.toFloat(), mDashPadding + stepWidth * it, mViewport.bottom.toFloat(), mDashPaint)
            }
            // The fill goes first so the stroked curve stays on top of it.
            canvas.drawPath(mClosedPath, mClosedPathPaint)
            canvas.drawPath(mPath, mPathPaint)

            // The shared path paint is switched to FILL for the dots and must be put back to
            // STROKE, or the next frame would draw the curve as a filled shape.
            mPathPaint.style = Paint.Style.FILL
            mPathPoints.forEach {
                canvas.drawCircle(it.point.x, it.point.y, WindowUtils.dipToPx(4).toFloat(), mPathPaint)
                canvas.drawCircle(it.point.x, it.point.y, WindowUtils.dipToPx(2).toFloat(), mBgPaint)
            }
            mPathPaint.style = Paint.Style.STROKE

            mPathPoints.forEachIndexed { index, pathPoint ->

                val text = "${mListeningTimes[index].total_time/60} min"
                val length = mTimeLengthPaint.measureText(text)
                canvas.drawText(text, pathPoint.point.x - length/2, pathPoint.point.y - WindowUtils.dipToPx(10), mTimeLengthPaint)
            }

            mPathPoints.forEachIndexed { index, pathPoint ->
                val text = mDateFormatMD.format(mDateFormatYMD.parse(mListeningTimes[index].u_date))
                val length = mTimeLengthPaint.measureText(text)
                canvas.drawText(text, pathPoint.point.x - length/2, mDayTextLength, mDayPaint)
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        mViewport.set(0, 0, measuredWidth, measuredHeight)
        stepWidth = (mViewport.width() - mDashPadding - mDashPadding) / 7f

        // After the first build, later measure passes only update the viewport and stepWidth; the
        // curve is kept until updateData clears the points.
        if (mPathPoints.isEmpty() && mListeningTimes.isNotEmpty()) {
            val max = mListeningTimes.maxBy { it.total_time }!!.total_time
            // The scale never drops below 30, so small totals are not stretched to the full
            // height.
            val max2 = max(max.toLong(), 30L)
            val leftOffset = mDashPadding + stepWidth/2
            val topOffset = mDayTextLength * 3
            val bottomOffset = WindowUtils.dipToPx(10).toFloat()
            // After the topOffset terms cancel, y = height − bottomOffset − (total/max2) ×
            // timeLabelHeight. For example, with total 1800, max2 3600 and timeLabelHeight 200,
            // the point sits 100px above the bottom line.
            val timeLabelHeight = measuredHeight - topOffset - bottomOffset
            // With seven entries, leftOffset adds half a column, so stepSize = 6·stepWidth / 6 =
            // stepWidth and each point is centred in its column.
            val stepSize = (measuredWidth - 2*leftOffset)/(mListeningTimes.size-1)
            mPathPoints = mutableListOf<PathPoint>().apply {

                val points = mListeningTimes.mapIndexed { index, listeningTime ->
                    FloatPoint(leftOffset + index * stepSize, measuredHeight - topOffset - bottomOffset - (listeningTime.total_time/max2.toDouble() * timeLabelHeight).toFloat() + topOffset)
                }.toMutableList()

                val controlOffset = stepSize/2
                // The first point gets only a right control and the last only a left control; each
                // handle reaches stepSize/2 from its point.
                points.mapIndexedTo(this) { index, it ->

                    when (index) {
                        0 -> {
                            // first one
                            PathPoint(it, null, FloatPoint(it.x + controlOffset, it.y))
                        }
                        points.size - 1 -> {
                            // last one
                            PathPoint(it, FloatPoint(it.x - controlOffset, it.y), null)
                        }
                        else -> {
                            // on a rising or falling run the control points follow the slope between the neighbours
                            if ((points[index].y > points[index - 1].y && points[index + 1].y > points[index].y)
                                    || (points[index].y < points[index - 1].y && points[index + 1].y < points[index].y)) {

                                // The handle follows the chord between the two neighbours. For
                                // neighbours (0,100) and (200,0), the slope is −0.5, the angle is
                                // about −0.464 rad, and with controlOffset 50 the handle offsets
                                // are about ±44.7 in x and ∓22.4 in y.
                                val angle = Math.atan(((points[index+1].y - points[index-1].y) / (points[index+1].x - points[index-1].x)).toDouble()).toFloat()
                                val controlOffsetX = cos(angle) * controlOffset
                                val controlOffsetY = sin(angle) * controlOffset
                                PathPoint(it, FloatPoint(it.x - controlOffsetX, it.y - controlOffsetY), FloatPoint(it.x + controlOffsetX, it.y + controlOffsetY))
                            } else {
                                // At peaks, dips or flat spots both handles are horizontal, so the
                                // curve levels off there instead of overshooting.
                                PathPoint(it, FloatPoint(it.x - controlOffset, it.y), FloatPoint(it.x + controlOffset, it.y))
                            }
                        }
                    }
                }
            }

            mPath.reset()
            mClosedPath.reset()
            // The fill shape starts on the bottom line under the first point, follows the curve,
            // drops to the bottom under the last point and closes.
            mClosedPath.moveTo(leftOffset, measuredHeight - bottomOffset)
            mPathPoints.forEachIndexed { index, pathPoint ->

                if (index != 0) {
                    // Neither `!!` can fail: the previous point is never the last, so it has a
                    // right control, and the current point is never the first, so it has a left
                    // control.
                    val lc = mPathPoints[index-1].rightControl!!
                    val rc = pathPoint.leftControl!!
                    mPath.cubicTo(lc.x, lc.y, rc.x, rc.y, pathPoint.point.x, pathPoint.point.y)
                    mClosedPath.cubicTo(lc.x, lc.y, rc.x, rc.y, pathPoint.point.x, pathPoint.point.y)
                } else {
                    mPath.moveTo(pathPoint.point.x, pathPoint.point.y)
                    mClosedPath.lineTo(pathPoint.point.x, pathPoint.point.y)
                }
            }
            mClosedPath.lineTo(mPathPoints.last().point.x, measuredHeight - bottomOffset)
            mClosedPath.close()

            // The gradient runs from the highest point (smallest y) down to the bottom line and
            // fades that colour's alpha to zero; CLAMP holds the end colours beyond that span.
            val baseline = mPathPoints.minBy { it.point.y }!!
            mClosedPathPaint.shader = LinearGradient(baseline.point.x, baseline.point.y, baseline.point.x, measuredHeight - bottomOffset, Color.parseColor("#8aFB9448"), Color.parseColor("#00FB9448"), Shader.TileMode.CLAMP)
        }
    }

    data class FloatPoint(val x: Float, val y: Float)
    /**
     * leftControl is null only for the first point and rightControl only for the last.
     */
    data class PathPoint(val point: FloatPoint, val leftControl: FloatPoint?, val rightControl: FloatPoint?)

    /**
     * Same as updateData, including the rebuild on the next measure.
     */
    fun setData(lists: List<ListeningTime>) = updateData(lists)
}
