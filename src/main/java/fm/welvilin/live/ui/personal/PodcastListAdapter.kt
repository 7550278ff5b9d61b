/*
 * Binds each Channel to a recycled row, filling title, formatted subscriber count, author,
 * thumbnail and a payment mark, and opening the channel on tap through ChannelTapListener. A
 * subscribe toggle is shown unless the current user's suid equals this adapter's suid. Its state
 * comes from mRootStore's subscribed cids on every bind, and its taps go to listeners that receive
 * the holder.
 */
package fm.welvilin.live.ui.personal
import app.live.subscribe.SubscribeLongClickListener
import app.live.subscribe.SubscribeClickListener
import app.live.subscribe.ChannelTapListener
import fm.welvilin.audio.radio.podcast.ui.base.channel.cids

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import fm.welvilin.audio.radio.podcast.data.model.Channel
import app.store.reducers.RootStore
import app.image.glide.ImageLoader
import app.deeplink.AppUtils
import app.subscribe.ChannelSubscriptionManager as SubscribeUtil
import app.data.wallet.ThemeManager as ThemeUtils
import fm.welvilin.audio.radio.podcast.ui.views.TextViewUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.config.LiveConfig
import javax.inject.Inject
import fm.welvilin.live.ui.personal.ChannelRowIds as ViewIds

open class PodcastListAdapter @Inject constructor() :
        BaseQuickAdapter<Channel, BaseViewHolder>(R.layout.h9) {

    @Inject
    lateinit var mRootStore: RootStore
    @Inject
    lateinit var mSubscribeUtil: SubscribeUtil
    @Inject
    lateinit var themeUtils: ThemeUtils

    /**
     * Compared with LiveConfig.userInfo's suid; at the default 0, the toggle is hidden only for a
     * user whose suid is also 0.
     */
    var suid: Int = 0
    internal var mLottieComposition: LottieComposition? = null

    /**
     * If the channel's cid is already in the store's subscribed set, calls subscribeChannel with
     * "imp", true and false. Otherwise it calls onChannelSubscribed only when
     * checkSubscriptionLimit returns true, so nothing happens when that check fails.
     */
    internal var mSubscribeListener: (Context, Channel) -> Unit = { context, channel ->
        if (mRootStore.subscribedStatus.cids.contains(channel.cid)) {
            mSubscribeUtil.subscribeChannel(context, channel, "imp", true, false)
        } else if(mSubscribeUtil.checkSubscriptionLimit(context)) {
            mSubscribeUtil.onChannelSubscribed(channel, "imp_rmd_detail")
        }
    }

    override fun convert(holder: BaseViewHolder, channel: Channel) {

        holder.itemView.findViewById<TextView>(ViewIds.text_view_title).text = channel.title
        holder.itemView.findViewById<TextView>(ViewIds.text_view_sub_count).text = AppUtils.formatCount(channel.subCount)

        TextViewUtils.highlightKeywords(holder.itemView.findViewById<TextView>(ViewIds.text_view_author), channel.author, "")

        ImageLoader.loadChannelThumb(holder.itemView.context, channel, holder.itemView.findViewById<ImageView>(ViewIds.image_view_cover))

        // Both outcomes are set because holders are reused, so a mark from a paid channel must not
        // carry over to the next row.
        holder.itemView.findViewById<ImageView>(ViewIds.image_view_mark).visibility = if (channel.isPaymentChannel) View.VISIBLE else View.GONE

        holder.itemView.contentDescription = channel.title
        holder.itemView.setOnClickListener(ChannelTapListener(channel))

        val curUserInfo = LiveConfig.userInfo
        // A null userInfo falls to the else branch, so the toggle shows when no user is set.
        if (curUserInfo != null && curUserInfo.suid == suid) {
            holder.itemView.findViewById<FrameLayout>(ViewIds.frame_layout_container).visibility = View.GONE
        } else {
            // Reset to VISIBLE because a recycled row may have been hidden by the branch above.
            holder.itemView.findViewById<FrameLayout>(ViewIds.frame_layout_container).visibility = View.VISIBLE

            val isSubscribed = mRootStore.subscribedStatus.cids.contains(channel.cid)
            val container = holder.itemView.findViewById<FrameLayout>(ViewIds.frame_layout_container)
            // With no tag under R.id.akq a static drawable is shown. With a tag, the Lottie view
            // is set to progress 1 when subscribed or 0 when not.
            if (container.getTag(R.id.akq) == null) {
                // Only the subscribed image depends on theme: ae7 when dark, ae5 when light, and
                // ae3 when unsubscribed.
                if (themeUtils.isDarkStoredTheme()) {
                    holder.itemView.findViewById<LottieAnimationView>(ViewIds.image_view_subscribe).setImageResource(if (isSubscribed)
                        R.drawable.ae7 else R.drawable.ae3)
                } else {
                    holder.itemView.findViewById<LottieAnimationView>(ViewIds.image_view_subscribe).setImageResource(if (isSubscribed)
                        R.drawable.ae5 else R.drawable.ae3)
                }
            } else {
                val progressDrawable = holder.itemView.findViewById<LottieAnimationView>(ViewIds.image_view_subscribe)
                progressDrawable.progress = if (isSubscribed) 1f else 0f
            }

            holder.itemView.findViewById<FrameLayout>(ViewIds.frame_layout_container).contentDescription = if (isSubscribed) {
                container.context.getString(R.string.agb)
            } else {
                container.context.getString(R.string.adf)
            }

            // Replaced on every bind so the listener captures this row's current channel.
            holder.itemView.findViewById<FrameLayout>(ViewIds.frame_layout_container).setOnClickListener(SubscribeClickListener(this, holder, channel))
            holder.itemView.findViewById<FrameLayout>(ViewIds.frame_layout_container).setOnLongClickListener(SubscribeLongClickListener(holder))
        }

    }
}
