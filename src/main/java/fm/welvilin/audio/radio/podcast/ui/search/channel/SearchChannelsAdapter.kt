package fm.welvilin.audio.radio.podcast.ui.search.channel

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.wallet.ThemeManager
import app.image.glide.ImageLoader
import app.subscribe.ChannelSubscriptionManager
import app.tracking.ChannelCallback
import app.tracking.ChannelPositionListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannel
import fm.welvilin.audio.radio.podcast.data.model.search.SearchChannelRecommendBundle
import fm.welvilin.audio.radio.podcast.data.model.search.SearchExpandableItemType
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject

/**
 * The channel results of a search: a row per SearchChannel and, under a channel just subscribed,
 * a row with the channels recommended with it (its SearchChannelRecommendBundle, shown by a
 * SearchChannelsRecommendAdapter kept per channel id in recommendAdapters).
 */
class SearchChannelsAdapter @Inject constructor(
        val themeManager: ThemeManager,
        val limitProvider: ChannelSubscriptionManager
) : SearchMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(ArrayList()) {

    /** The keyword of the results shown (the corrected one when the server corrected it). */
    var keyword: String? = null

    /** The ids of the channels the user has subscribed; rows show their state from it. */
    val subscribedCids = HashSet<String>()

    /** Ids of the channels whose impression was logged since the results were (re)loaded. */
    val impressionCache = HashSet<String>()

    /** The channel whose recommendations were last opened. */
    var currentChannel: SearchChannel? = null

    /** The recommendation list of each channel id that has one open. */
    val recommendAdapters = HashMap<String, SearchChannelsRecommendAdapter>()

    /** The view the list ends with (the "can't find it?" foot). */
    var footerView: View? = null
        set(value) {
            field = value
            if (value != null) {
                setFooterView(value)
            }
        }

    /** A search result's subscribe button: (button, channel, adapter position). */
    var viewClickListener: ((View, Channel, Int) -> Unit)? = null

    /** A recommended channel's subscribe button: (button, channel, position in its list). */
    var itemClickListener: ((View, Channel, Int) -> Unit)? = null

    /** A recommended channel's impression. */
    var channelClickListener: ((Channel) -> Unit)? = null

    /** A search result's impression. */
    var selectListener: ((Channel) -> Unit)? = null

    /** A recommended channel's row (its own adapter and position there). */
    var childClickListener: BaseQuickAdapter.OnItemChildClickListener? = null

    init {
        addItemType(SearchExpandableItemType.CHANNLE, R.layout.search_channel_item)
        addItemType(SearchExpandableItemType.RECOMMEND, R.layout.search_channel_recommend)
    }

    /** A result on the first page (the first 30) counts as a preferred one in the logs. */
    fun isFavorited(channel: Channel): Boolean = data.indexOfFirst { it === channel } < 30

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (item) {
            is SearchChannel -> convertChannel(helper, item)
            is SearchChannelRecommendBundle -> convertRecommend(helper, item)
        }
    }

    private fun convertChannel(helper: BaseViewHolder, channel: SearchChannel) {
        val itemView = helper.itemView
        itemView.findViewById<TextView>(R.id.text_view_title).text = channel.title ?: ""
        itemView.findViewById<TextView>(R.id.text_view_author).text = channel.author ?: ""
        ImageLoader.loadChannelCover(itemView.context, channel, itemView.findViewById<ImageView>(R.id.image_view_cover))
        val subscribe = itemView.findViewById<ImageView>(R.id.image_view_subscribe)
        subscribe.setImageResource(if (subscribedCids.contains(channel.cid)) R.drawable.x_ else R.drawable.xa)
        subscribe.setOnClickListener { v -> viewClickListener?.invoke(v, channel, helper.adapterPosition) }
        if (impressionCache.add(channel.cid ?: "")) {
            selectListener?.invoke(channel)
        }
    }

    private fun convertRecommend(helper: BaseViewHolder, bundle: SearchChannelRecommendBundle) {
        val cid = bundle.cid ?: ""
        val recommendAdapter = recommendAdapters.getOrPut(cid) { SearchChannelsRecommendAdapter(limitProvider) }
        recommendAdapter.subscribedCids.clear()
        recommendAdapter.subscribedCids.addAll(subscribedCids)
        recommendAdapter.channelImpListener = ChannelPositionListener { v, channel, position ->
            itemClickListener?.invoke(v, channel, position)
        }
        recommendAdapter.subscribeListener = ChannelCallback { channel -> channelClickListener?.invoke(channel) }
        recommendAdapter.setOnItemClickListener { a, v, p -> childClickListener?.onItemChildClick(a, v, p) }
        val list = helper.itemView.findViewById<RecyclerView>(R.id.recommend_list)
        if (list.layoutManager == null) {
            list.layoutManager = WrapLinearLayoutManager(helper.itemView.context, RecyclerView.HORIZONTAL, false)
        }
        list.adapter = recommendAdapter
        // A fabricated bundle has no list yet: the recommend adapter shows its placeholders.
        recommendAdapter.setNewData(if (bundle.isFabricated) ArrayList() else ArrayList(bundle.recommendList ?: emptyList()))
    }

    /**
     * Shows the channel's recommendations under it (replacing the old bundle's row), or, when the
     * request failed, takes away the placeholder row that was opened while it loaded.
     */
    fun updateRecommend(channel: SearchChannel, oldRecommend: SearchChannelRecommendBundle?, error: Boolean) {
        val position = data.indexOf(channel)
        if (position < 0) {
            return
        }
        if (oldRecommend != null) {
            val oldIndex = data.indexOf(oldRecommend)
            if (oldIndex >= 0) {
                data.removeAt(oldIndex)
            }
        }
        if (error) {
            channel.clearSubItems()
            channel.isExpanded = false
            recommendAdapters.remove(channel.cid)
            notifyDataSetChanged()
            return
        }
        val subItems = channel.subItems
        if (subItems != null && subItems.isNotEmpty()) {
            data.add(data.indexOf(channel) + 1, subItems[0])
            channel.isExpanded = true
            currentChannel = channel
        }
        notifyDataSetChanged()
    }

    /** The list this adapter shows in, once attached. */
    private var attachedList: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        attachedList = recyclerView
    }

    /**
     * Called on every scroll and layout: the channel at the top of the screen (a result, or the
     * result whose recommendations are at the top) becomes currentChannel.
     */
    fun updateStickyHeader() {
        val list = attachedList ?: return
        if (list.childCount == 0) {
            return
        }
        val position = list.getChildAdapterPosition(list.getChildAt(0)) - headerLayoutCount
        if (position !in 0 until data.size) {
            return
        }
        when (val item = data[position]) {
            is SearchChannel -> currentChannel = item
            is SearchChannelRecommendBundle ->
                currentChannel = data.firstOrNull { it is SearchChannel && it.cid == item.cid } as SearchChannel? ?: currentChannel
        }
    }
}

/** The recommended channels' views still waiting for their impression. */
val SearchChannelsRecommendAdapter.reportedViews: HashSet<View>
    get() = mSetView
