/*
 * Binds each SummaryBundle row to a title, an optional "more" link and a nested grid of summaries
 * driven by its own AudiobookItemAdapter. Each nested adapter is saved in a SparseArray keyed by
 * layout position when its row is bound. clearReportResource later walks every saved adapter's
 * pending views and logs an impression for those mostly on screen. It only finds work after rows
 * have been bound; with an empty array it logs nothing.
 */
package fm.welvilin.audio.radio.podcast.ui.discovery.audiobooks

import app.discovery.audiobook.AudiobookSummaryClickListener
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import fm.welvilin.audio.radio.podcast.data.model.summary.Summary
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle
import app.deeplink.DeepLinkRouter as SchemePathFilter
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapGridLayoutManager
import app.ui.WindowUtils

import javax.inject.Inject

class AudiobooksAdapter @Inject constructor(var contentEventLogger: ContentEventLogger,
                                            var schemePathFilter: SchemePathFilter)
    : BaseQuickAdapter<SummaryBundle, BaseViewHolder>(fm.welvilin.audiobook.radio.podcastz.R.layout.h7) {

    /**
     * Keyed by layout position, so rebinding a position replaces the older adapter and only the
     * latest nested adapter per row is scanned for impressions.
     */
    var audiobookItemAdapterArray = SparseArray<AudiobookItemAdapter>()

    override fun convert(helper: BaseViewHolder, audiobookData: SummaryBundle) {

        helper.itemView.findViewById<TextView>(R.id.titleView).text = audiobookData.name
        // The more link shows only when actions exists and its more string is non-empty, but the
        // click listener below is attached either way.
        val hasMore = audiobookData.actions != null && !TextUtils.isEmpty(audiobookData.actions.more)
        helper.itemView.findViewById<TextView>(R.id.moreView).visibility = if (hasMore) View.VISIBLE else View.GONE
        helper.itemView.findViewById<TextView>(R.id.moreView).setOnClickListener(AudiobookSummaryClickListener(this, audiobookData))

        // A new nested adapter is made on every bind; bid holds the bundle id that later forms the
        // impression source label.
        val audiobookItemAdapter = AudiobookItemAdapter(contentEventLogger, schemePathFilter)
        audiobookItemAdapter.bid = audiobookData.id
        helper.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter = audiobookItemAdapter
        // Six spans in total: when getScreenOrientation returns 1 each cell takes 2 spans, giving
        // 3 columns, otherwise each takes 1, giving 6 columns.
        val manager: GridLayoutManager = WrapGridLayoutManager(helper.itemView.context, 6)
        helper.itemView.findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int) =
                    if (WindowUtils.getScreenOrientation(helper.itemView.context) == 1) 2 else 1
        }

        audiobookItemAdapter.setNewData(audiobookData.summaries)

        audiobookItemAdapterArray.put(helper.layoutPosition, audiobookItemAdapter)
    }

    // Reports each visible summary view once and drops it from its adapter's pending set
    fun clearReportResource() {
        if (audiobookItemAdapterArray.size() > 0) {
            for (j in 0 until audiobookItemAdapterArray.size()) {
                val audiobookItemAdapter: AudiobookItemAdapter = audiobookItemAdapterArray.valueAt(j)
                val mutableIterator = audiobookItemAdapter.mSetView.iterator()
                while (mutableIterator.hasNext()) {
                    val view: View = mutableIterator.next()
                    if (WindowUtils.isViewMostlyVisible(view)) {
                        val summary = view.tag as Summary
                        // The source label is "ab_" plus bid, so a bid of 42 gives "ab_42".
                        audiobookItemAdapter.contentEventLogger.logChannelImpression(summary.id, StringBuilder("ab_").append(audiobookItemAdapter.bid).toString(), summary.title)
                        // Removing through the iterator shrinks the set during the walk, so the
                        // same view is not logged again on later calls.
                        mutableIterator.remove()
                        summary.isHasReportedImp = true
                    }
                }
            }
        }
    }

}
