/*
 * Handles a tap on one meditation combination item. It logs the tap, ignores a re-tap of the
 * selected position, and sends users without premium access to the payment page when the item is
 * premium. Otherwise it starts a 300 ms ValueAnimator: CombinationUpdateListener gets the start
 * sizes and deltas, CombinationCancelListener gets the end values, and an end listener forwards
 * the click to the adapter's listener. The adapter's selection fields are read before the
 * animation starts and overwritten afterwards, so they carry state from one click to the next.
 */
package app.meditation.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import audio.common.Preconditions2
import app.deeplink.RouteLauncher
import app.ui.WindowUtils
import fm.welvilin.audio.radio.podcast.data.iap.PromoCodeInfo
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationCombinationAdapter
import fm.welvilin.audiobook.radio.podcastz.R

class MeditationCombinationClickListener(
    private val adapter: MeditationCombinationAdapter,
    private val combination: MeditationCombination,
    private val position: Int,
    private val holder: BaseViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        // This is logged before any early return, so repeated and blocked taps are counted too.
        // The last argument is 1 for premium items and 0 otherwise.
        adapter.mWelviLinEventLogger.analytics.logEvent(
            "user_action",
            "soundcombine",
            combination.id,
            if (combination.premium) 1L else 0L
        )

        if (adapter.selectedPos == position) {
            return
        }
        if (combination.premium
            && !Preconditions2.hasPremiumAccess(adapter.mRootStore.userProperties)
        ) {
            val activity = holder.itemView.context as Activity
            RouteLauncher.openChannelPaymentPage(
                null as Channel?,
                null as PromoCodeInfo?,
                "zen_mode",
                "pro"
            )
            return
        }

        // The previous view is only animated back when it still shows the current combination
        val lastSelectedView: View? =
            if (adapter.selectedView?.tag == adapter.currentMeditationCombination?.id) {
                adapter.selectedView
            } else {
                null
            }

        // A running animation is stopped first so that two animators never drive the same views.
        // On Android, cancel() also notifies the old animator's onAnimationEnd listeners.
        if (adapter.animator != null && adapter.animator!!.isRunning) {
            adapter.animator!!.cancel()
        }
        val selectedSize: Float = WindowUtils.dipToPxFloat(64f)
        val selectedSize2: Float = WindowUtils.dipToPxFloat(68f)
        val iconSize: Float = WindowUtils.dipToPxFloat(65f)
        val iconSize2: Float = WindowUtils.dipToPxFloat(71f)

        val selectedColor = ContextCompat.getColor(v.context, R.color.af)
        val notSelectedColor = ContextCompat.getColor(v.context, R.color.l7)

        val paddingSize = WindowUtils.dipToPxFloat(4.5f)
        val paddingSize2 = WindowUtils.dipToPxFloat(5.5f)

        val duration: Long = 300
        val valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(duration)
        valueAnimator.interpolator = AccelerateDecelerateInterpolator()
        // Each delta is end minus start: the frame grows by 4 dp (64 to 68), the icon by 6 dp (65
        // to 71) and the padding by 1 dp (4.5 to 5.5).
        valueAnimator.addUpdateListener(
            CombinationUpdateListener(
                adapter, v, selectedSize, selectedSize2 - selectedSize,
                iconSize, iconSize2 - iconSize,
                selectedColor, notSelectedColor,
                paddingSize, paddingSize2 - paddingSize,
                lastSelectedView,
                selectedSize2, iconSize2, paddingSize2
            )
        )

        valueAnimator.addListener(
            CombinationCancelListener(
                adapter, v, selectedSize2, iconSize2, notSelectedColor, paddingSize2,
                lastSelectedView, selectedSize, iconSize, selectedColor, paddingSize
            )
        )

        valueAnimator.start()
        adapter.animator = valueAnimator

        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            // This runs only after the animation finishes or is cancelled, so the adapter's item
            // listener sees the click about 300 ms after the tap.
            override fun onAnimationEnd(animation: Animator) {
                adapter.listener?.onItemClick(
                    adapter,
                    holder.itemView,
                    position
                )
            }

            override fun onAnimationCancel(animation: Animator) {

            }
        })

        // These fields are updated after lastSelectedView was read. If they were assigned first,
        // the tapped view would become its own previous view.
        adapter.currentMeditationCombination = combination
        adapter.selectedPos = position
        adapter.selectedView = holder.itemView
    }

}
