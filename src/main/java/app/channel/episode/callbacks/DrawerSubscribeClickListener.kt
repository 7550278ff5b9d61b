/*
 * Handles taps on the drawer's subscribe control in the episode detail sheet. A channel that is
 * already subscribed goes straight to subscriptionManager.subscribeChannel. Otherwise, if the
 * subscription limit check passes, a Lottie animation plays before the subscription is recorded.
 * The akq tag on the Lottie view is the shared state: null means no asset is loaded yet, true
 * means a run is in progress, and false means idle with the asset already set.
 */
package app.channel.episode.callbacks

import app.channel.*
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.text.TextUtils
import android.view.View
import app.data.wallet.ThemeManager
import com.airbnb.lottie.LottieAnimationView
import fm.welvilin.audiobook.radio.podcastz.R.id.drawer_channel_subscribe
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment
import fm.welvilin.audiobook.radio.podcastz.R

class DrawerSubscribeClickListener(private val fragment: EpisodeDetailBottomFragment) : View.OnClickListener {

    /**
     * Maps the animator's 0-to-1 value directly onto the Lottie progress, so the 700 ms animator
     * drives the whole animation.
     */
    class SubscribeAnimatorUpdateListener(val subView : LottieAnimationView): ValueAnimator.AnimatorUpdateListener{
        override fun onAnimationUpdate(animation: ValueAnimator) {
            subView.progress = animation.animatedValue as Float
        }

    }


    override fun onClick(v: View?) {

        fragment.apply {
            // do subscribe action
            if (rootStore.getSubscribedStatus().cids.contains(channel?.cid)) {
                // already subscribed
                subscriptionManager.subscribeChannel(context, channel, "drawer", false, false)
            } else {
                val subView = rootView!!.findViewById<LottieAnimationView>(drawer_channel_subscribe)
                if (subscriptionManager.checkSubscriptionLimit(context)) {
                    // A true tag means an earlier run has not finished, so this tap returns
                    // instead of starting a second animator.
                    if (subView.getTag(R.id.akq) != null && subView.getTag(R.id.akq) as Boolean) {
                        return
                    }
                    // The theme-specific asset is loaded only on the first run. Afterwards the tag
                    // is false and the loaded animation is reused.
                    if(subView.getTag(R.id.akq) == null){
                        subView.setAnimation(if (ThemeManager.isDarkTheme(context!!)) "anim/sub_dark.json" else "anim/sub.json")
                    }
                    ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(700).apply {
                        addUpdateListener(SubscribeAnimatorUpdateListener(subView))
                        addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // An empty mSource gives a null source. For example, "episode"
                                // becomes "drawer_episode".
                                val source = if (TextUtils.isEmpty(mSource)) {
                                    null
                                } else {
                                    StringBuilder("drawer_")
                                            .append(mSource).toString()
                                }

                                subscriptionManager.onChannelSubscribed(channel!!, source)

                                // The tag is cleared 200 ms after the animation ends, so taps
                                // during that tail are still ignored.
                                subView.postDelayed({
                                    subView.setTag(R.id.akq, false)
                                }, 200)


                            }
                        })
                        start()
                    }

                    // The tag is set right after start, so any tap before onAnimationEnd hits the
                    // early return above.
                    subView.setTag(R.id.akq, true)
                }
            }
        }

    }


}
