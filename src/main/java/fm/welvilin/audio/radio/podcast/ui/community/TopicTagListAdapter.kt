/*
 * Binds each Topic into a row of a horizontal tag list. For each bound row, convert sets the
 * margins by position, shows the topic name, shows or hides an animated live icon, and attaches a
 * click tracker. The position is corrected for header rows, so the wider edge margins go to the
 * first and last data items. mEndMargin is public and mutable, so callers can change the trailing
 * gap before rows are bound.
 */
package fm.welvilin.audio.radio.podcast.ui.community

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import fm.welvilin.audiobook.radio.podcastz.R.id
import fm.welvilin.audio.radio.podcast.data.model.post.Topic
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientLinearLayout
import fm.welvilin.audiobook.radio.podcastz.R

import app.data.AnalyticsLogger as WelviLinEventLogger
import app.ui.WindowUtils
import app.community.callback.TopicTagClickTracker
import fm.welvilin.audio.radio.podcast.BuildConfig

class TopicTagListAdapter(@JvmField val eventLogger: WelviLinEventLogger?) : BaseQuickAdapter<Topic, BaseViewHolder>(R.layout.na) {

    private val mDefaultMargin = WindowUtils.dipToPx(5)
    private val mStartMargin = WindowUtils.dipToPx(15)
    @JvmField var mEndMargin = WindowUtils.dipToPx(15)

    override fun convert(helper: BaseViewHolder, item: Topic) {
        // Header rows are subtracted so that position indexes data; with one header,
        // layoutPosition 1 maps to index 0.
        val position = helper.layoutPosition - headerLayoutCount
        val params = helper.itemView.findViewById<GradientLinearLayout>(id.tagViewContainer).layoutParams as ViewGroup.MarginLayoutParams
        // The first and last tags get wider outer margins
        when (position) {
            0 -> {
                params.marginStart = mStartMargin
                params.marginEnd = mDefaultMargin
            }
            // With a single item, position 0 matches the first branch, so that item gets
            // mDefaultMargin at its end, not mEndMargin.
            data.size - 1 -> {
                params.marginStart = mDefaultMargin
                params.marginEnd = mEndMargin
            }
            else -> {
                params.marginStart = mDefaultMargin
                params.marginEnd = mDefaultMargin
            }
        }
        helper.itemView.findViewById<TextView>(id.topicTagTextView).text = item.name
        // Null hasLive counts as not live. The else branch also stops the animation, since a
        // recycled view may still be animating from an earlier live row.
        if (item.hasLive == true && BuildConfig.supportLive) {
            helper.itemView.findViewById<ImageView>(id.liveIconView).visibility = View.VISIBLE
            (helper.itemView.findViewById<ImageView>(id.liveIconView).drawable as AnimationDrawable).start()
        } else {
            helper.itemView.findViewById<ImageView>(id.liveIconView).visibility = View.GONE
            (helper.itemView.findViewById<ImageView>(id.liveIconView).drawable as AnimationDrawable).stop()
        }

        // Each bind sets a new listener that replaces the recycled view's earlier one, so clicks
        // carry the current item.
        helper.itemView.setOnClickListener(TopicTagClickTracker(this@TopicTagListAdapter, item))
    }
}
