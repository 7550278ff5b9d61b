/*
 * Handles taps on a podcast row's subscribe button. A Boolean tag on the row container, keyed by
 * akq, acts as a lock. It is null before any animation, true while one runs, and false 200 ms
 * after it ends. When the channel is unsubscribed and the subscription count is under the limit, a
 * Lottie animation plays for 700 ms. The adapter's subscribe listener is called only when that
 * animation ends. In every other case the listener is called at once.
 */
package app.live.subscribe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audiobook.radio.podcastz.R as PodcastzR
import fm.welvilin.live.ui.personal.PodcastListAdapter
import fm.welvilin.audio.radio.podcast.ui.base.channel.cids

class SubscribeClickListener(private val adapter: PodcastListAdapter, private val holder: BaseViewHolder, private val channel: Channel) : View.OnClickListener {

    public override fun onClick(v: View?) {
        // The tag is set while the subscribe animation runs
        val animLocked: Any? = holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).getTag(PodcastzR.id.akq)
        // A null tag also passes this check, so only a stored true makes the click return early.
        if (animLocked is Boolean?) {
            if (animLocked as Boolean? != null && animLocked as Boolean) {
                return
            }
        }
        // For example, with a limit of 3 and 3 cids already subscribed, no animation plays and the
        // listener at the else branch runs immediately.
        if (!adapter.mRootStore.subscribedStatus.cids.contains(channel.getCid()) && adapter.mRootStore.subscribedStatus.cids.size < adapter.mSubscribeUtil.getSubscriptionLimit()) {
            if (adapter.mLottieComposition == null) {
                // The composition loads synchronously on the click thread and is cached on the
                // adapter for every row. The theme is read only on this first load.
                adapter.mLottieComposition = com.airbnb.lottie.LottieCompositionFactory.fromAssetSync(holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).context,
                        if (adapter.themeUtils.isDarkStoredTheme) "anim/sub_dark.json" else "anim/sub.json").value
            }
            // The composition is set only on a row that has never animated. Later runs reuse the
            // composition already on the view.
            if (holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).getTag(PodcastzR.id.akq) == null) {
                holder.itemView.findViewById<LottieAnimationView>(R.id.image_view_subscribe).setComposition(adapter.mLottieComposition!!)
            }
            val va: ValueAnimator? = ValueAnimator.ofFloat(0f, 1f).setDuration(700)
            // Each frame copies the animator's 0 to 1 value straight into the Lottie progress.
            va!!.addUpdateListener { animator -> holder.itemView.findViewById<LottieAnimationView>(R.id.image_view_subscribe).progress = animator.animatedValue as Float }
            va.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    adapter.mSubscribeListener.invoke(holder.itemView.context, channel)
                    // The lock is released 200 ms after the end, so taps during that gap are still
                    // ignored.
                    holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).postDelayed({ holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).setTag(PodcastzR.id.akq, false) }, 200)
                }
            })
            va.start()
            // The lock is set right after start, so a second tap during the 700 ms returns early.
            holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).setTag(PodcastzR.id.akq, true)
        } else {
            adapter.mSubscribeListener.invoke(holder.itemView.context, channel)
        }
    }
}
