/*
 * Binds per-channel listening totals to rows that show a title, a cover and a PercentageBar scaled
 * against the largest channel time. setNewData has to run before rows bind. It sums every
 * channel's time into totalTime, sorts channels longest first, and records the top time as
 * maxTime, which convert divides by.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.stats

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import app.image.glide.ImageLoader

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.model.stats.ChannelListeningStats
import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningStats

import javax.inject.Inject

class ListeningStatsAdapter @Inject constructor() :
    BaseQuickAdapter<ChannelListeningStats, BaseViewHolder>(fm.welvilin.audiobook.radio.podcastz.R.layout.hf) {
    /**
     * maxTime starts at 1, so convert has a nonzero divisor before any data arrives.
     */
    var maxTime: Long = 1
        private set
    var totalTime: Long = 0
        private set

    /**
     * Each bar fills by the channel's share of the top channel; for example, 30 minutes against a
     * 120-minute maximum gives 0.25. The label shows the absolute time.
     */
    override fun convert(holder: BaseViewHolder, item: ChannelListeningStats) {
        (holder.itemView.findViewById(R.id.title) as TextView).setText(item.title)
        ImageLoader.loadCover(
            holder.itemView.context,
            item.cover,
            holder.itemView.findViewById(R.id.image_view_cover) as ImageView
        )
        holder.itemView.setContentDescription(item.title)
        (holder.itemView.findViewById(R.id.percentage) as PercentageBar).setPercentage(item.ch_time / maxTime.toFloat())
        (holder.itemView.findViewById(R.id.percentage) as PercentageBar).setText(
            ListeningStats.getTimeLength(
                item.ch_time,
                holder.itemView.resources
            )
        )
    }

    override fun setNewData(data: List<ChannelListeningStats>?) {
        // A null list leaves the totals and the current rows unchanged.
        if (data == null) return
        totalTime = 0
        // onEach runs while sortedWith drains the sequence, so totalTime is complete once the list
        // is built.
        val sortedList = data.asSequence()
            .onEach { channel: ChannelListeningStats -> totalTime += channel.ch_time }
            .sortedWith(DescendingTimeComparator())
            .toList()
        // An empty list keeps the previous rows and maxTime, but totalTime has already been reset
        // to 0.
        if (sortedList.isNotEmpty()) {
            maxTime = sortedList[0].ch_time
            super.setNewData(sortedList)
        }
    }

    // Orders channels by listening time, longest first.
    private class DescendingTimeComparator : Comparator<ChannelListeningStats> {
        override fun compare(o1: ChannelListeningStats, o2: ChannelListeningStats): Int {
            // Ties keep their input order because sortedWith is a stable sort.
            return compareValues(o2.ch_time, o1.ch_time)
        }
    }
}
