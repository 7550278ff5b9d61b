package fm.welvilin.live.ui.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import app.im.event.message.content.typed.GiftContent
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.data.gift.GiftInfo
import gift.display.DisplayModeListener
import gift.display.GiftProgram

/**
 * The room's gift show: the stages (falling gifts over the whole room, two crossing banners and the
 * welcome banner) and the Director that puts each received gift on a free stage or in its queue.
 */
class VisualFeastLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val director = Director()

    init {
        addStage(DisplayBehavior.DROP, DropGiftView(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT), 0)
        addStage(DisplayBehavior.CROSS, CrossGiftView(context), bannerParams(0), 0)
        addStage(DisplayBehavior.CROSS, CrossGiftView(context), bannerParams(1), 1)
        addStage(DisplayBehavior.WELCOME, CrossWelcomeView(context), bannerParams(2), 0)
    }

    /** The n-th banner row from the top. */
    private fun bannerParams(row: Int): LayoutParams {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)
        params.topMargin = row * WindowUtils.dipToPx(64)
        return params
    }

    /** A stage of the kind; among free stages of one kind the lowest index plays first. */
    private fun addStage(behavior: DisplayBehavior, stage: VisualShowLayout, params: LayoutParams, index: Int) {
        stage.setTag(R.id.aty, index)
        addView(stage, params)
        director.prepare(behavior, stage)
    }

    /** Shows the gift now when a stage of its kind is free, else queues it. */
    fun showGift(giftContent: GiftContent, giftInfo: GiftInfo) {
        director.runOnMainThread(ScheduleAction(director, GiftProgram(giftContent, giftInfo)))
    }

    fun setVisualFeastCallback(callback: DisplayModeListener?) {
        director._callback = callback
    }

    fun setVisualFeastCallback(callback: VisualFeastCallback) {
        setVisualFeastCallback(DisplayModeListener { mode -> callback.onDisplayModeChanged(mode) })
    }
}
