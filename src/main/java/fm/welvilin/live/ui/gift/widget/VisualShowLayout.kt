package fm.welvilin.live.ui.gift.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.im.event.message.content.typed.GiftContent
import fm.welvilin.live.model.data.gift.GiftInfo
import gift.display.AnimationCallback
import gift.display.AnimationCallbackBase

/**
 * A stage of the gift show: it performs one gift at a time ([play]) and tells the Director through
 * the callback when the show is over; the Director may pause, resume or reset it meanwhile.
 */
abstract class VisualShowLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** When the stage last began a show; the Director resumes a paused show only within 20 s of it. */
    var lastShown: Long = 0L

    private var lifecycle: IVisualLifecycle? = null

    /** Starts the show of one gift; the callback hears its stages and its end. */
    fun play(giftData: GiftContent, giftInfo: GiftInfo, callback: AnimationCallback) {
        val showLifecycle = ShowLifecycle(callback)
        lifecycle = showLifecycle
        handlePerform(giftData, giftInfo, showLifecycle)
    }

    fun pause() {
        handlePause()
    }

    fun resume() {
        handleResume()
    }

    /** Drops the show in progress: the stage stops and the callback hears it was canceled. */
    open fun reset() {
        val current = lifecycle ?: return
        lifecycle = null
        handleCancel()
        current.onCanceled()
    }

    abstract fun handlePerform(giftContent: GiftContent, giftInfo: GiftInfo, lifecycle: IVisualLifecycle)

    open fun handlePause() {}

    open fun handleResume() {}

    open fun handleCancel() {}

    /** The callback's handlers, as the stages' animation callbacks copy them. */
    private class ShowLifecycle(callback: AnimationCallback) : AnimationCallbackBase(callback), IVisualLifecycle
}
