/*
 * Runs the subscribe action for one channel search row. A channel that is not yet selected, while
 * the adapter is under its limit, gets a 700 ms Lottie animation and is recorded on the adapter
 * and expanded. Any other channel is only reported to the adapter's position listener.
 */
package search.channel.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.widget.FrameLayout
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audio.radio.podcast.R
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannel
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelRecommendBundle
import fm.welvilin.audio.radio.podcast.ui.search.channel.SearchChannelsAdapter
import fm.welvilin.audiobook.radio.podcastz.R as AppR

class ChannelSubscribeClickListener constructor(val adapter: SearchChannelsAdapter, val holder: BaseViewHolder, val channel: SearchChannel)
    : View.OnClickListener {
    override fun onClick(view: View) {
        // Ignore clicks while the subscribe animation is running
        if (holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).getTag(AppR.id.akq) == true) {
            return
        }

        // Both conditions must hold: the cid is absent from selectedCids and the count is below
        // limitProvider.getLimit(). For example, with a limit of 3 and 3 channels already
        // selected, the click goes to the else branch.
        if (!(adapter.selectedCids?.contains(channel.cid) == true) && adapter.selectedCids!!.size < adapter.limitProvider.getLimit()) {
            adapter.selectedChannel = channel
            adapter.position = holder.getAdapterPosition()
            if (adapter.composition == null) {
                // The composition is loaded once per adapter and then reused, so the dark or light
                // asset is chosen by isDarkTheme at first load only.
                adapter.composition = k3.a.a.b.a.a(holder.itemView.context, if (adapter.isDarkTheme) "anim/sub_dark.json" else "anim/sub.json")
            }
            // A null tag means this row's view has never run the animation, so the composition is
            // set on it only then.
            if (holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).getTag(AppR.id.akq) == null && adapter.composition != null) {
                holder.itemView.findViewById<LottieAnimationView>(R.id.image_view_subscribe).setComposition(adapter.composition!!)
            }
            val valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(700)
            valueAnimator.addUpdateListener { valueAnimator -> holder.itemView.findViewById<LottieAnimationView>(R.id.image_view_subscribe).setProgress(valueAnimator.getAnimatedValue() as Float) }
            valueAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    adapter.positionListener?.onChannelPosition(view, channel, holder.getLayoutPosition())
                    // Clearing the tag 200 ms after the end keeps the row locked for about 900 ms
                    // per accepted click.
                    holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).postDelayed({ holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).setTag(AppR.id.akq, false) }, 200)
                }
            })
            valueAnimator.start()
            // The tag is set during this click, so any tap before it is cleared returns early at
            // the check above.
            holder.itemView.findViewById<FrameLayout>(R.id.frame_layout_container).setTag(AppR.id.akq, true)
            // A channel without sub items gets a fabricated SearchChannelRecommendBundle carrying
            // its cid, so expand has a sub item to open.
            if(channel.subItems == null || channel.subItems?.isEmpty() == true){
                val subItem = SearchChannelRecommendBundle()
                subItem.cid = channel.cid
                subItem.setFabricated(true)
                subItem.initData()
                channel.addSubItem(subItem)
            }
            adapter.expand(adapter.position)
        } else {
            adapter.positionListener?.onChannelPosition(view, channel, holder.getLayoutPosition())
        }
    }
}
