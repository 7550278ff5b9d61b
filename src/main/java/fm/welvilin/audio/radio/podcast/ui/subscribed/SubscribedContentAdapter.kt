/*
 * Shows the user's subscribed channels as a grid or list and supports picking several of them in
 * an action mode. mDisplayType gives one view type for every row, onCreateDefViewHolder turns that
 * type into a layout, and convert fills each row from the Channel and from mChannelsStatus, which
 * is keyed by cid. mSelectedList is state shared by convert, updateActionModeSelected,
 * exitActionMode and ActionModeCallback. mDisplayType must be set before the list binds, mTabName
 * before the tag action runs, and mActionMode while selecting so that the title count and finish
 * take effect.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import app.channel.*
import android.content.Context
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.view.ActionMode
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audiobook.radio.podcastz.R.id.image_view_cover
import fm.welvilin.audiobook.radio.podcastz.R.id.image_view_new
import fm.welvilin.audiobook.radio.podcastz.R.id.imgvCoverMark
import fm.welvilin.audiobook.radio.podcastz.R.id.new_release_count_layout
import fm.welvilin.audiobook.radio.podcastz.R.id.text_view_title
import fm.welvilin.audiobook.radio.podcastz.R.id.text_view_update
import app.data.AnalyticsLogger
import app.sync.state.ChannelStatus
import fm.welvilin.audio.radio.podcast.data.model.Channel
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.ui.base.listener.OnClickChannelListener
import fm.welvilin.audio.radio.podcast.ui.personal.DisplayType
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.subscribe.ChannelSubscriptionManager as SubscribeUtil
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import app.util2.DateTimeUtils
import app.image.glide.ImageLoader
import app.channel.share.GridItemClickListener
import app.channel.share.ListItemClickListener
import app.channel.share.SubscribedGridLongClickListener
import app.channel.share.SubscribedListLongClickListener
import app.channel.share.TagDialogClickListener

import javax.inject.Inject

/**
 * Built through constructor injection; its fields are injected afterwards, so they can only be
 * read from later callbacks such as clicks and menu actions.
 */
class SubscribedContentAdapter @Inject constructor() : BaseQuickAdapter<Channel, BaseViewHolder>(emptyList()) {

    @Inject
    internal lateinit var mRootStore: RootStore

    @Inject
    internal lateinit var mStoreHelper: StoreHelper

    @Inject
    internal lateinit var welviLinEventLogger: AnalyticsLogger

    @Inject
    internal lateinit var subscribeUtil: SubscribeUtil

    /**
     * Left out of the tag choices offered by the R.id.q7 action; reading it before it is assigned
     * throws.
     */
    internal lateinit var mTabName: String

    /**
     * Read for every position by getDefItemViewType, so all rows share one layout family; binding
     * before it is set throws.
     */
    internal lateinit var mDisplayType: DisplayType

    /**
     * Null while no selection mode is active; the safe calls in updateActionModeSelected let
     * selection toggle without a mode, just with no title shown.
     */
    @JvmField internal var mActionMode: ActionMode? = null

    /**
     * A channel whose cid has no entry here gets no new-episode badge.
     */
    internal var mChannelsStatus: Map<String, ChannelStatus> = emptyMap()

    /**
     * Default click handler. It opens channel detail with the source "sub" and logs the click by
     * cid, reading welviLinEventLogger only when a click happens.
     */
    @JvmField internal var mListener = OnClickChannelListener { _, channel ->
        RouteLauncher.openChannelDetail(channel, "", "", "sub")

        welviLinEventLogger.let {
            it.trackDailyUsageLimit("channel_clk")
            it.analytics.logCountedEvent("channel_clk", "sub", channel.cid)
        }
    }

    /**
     * Membership is checked with contains, so Channel equality decides which rows show as
     * selected.
     */
    @JvmField val mSelectedList: MutableList<Channel> = mutableListOf()

    /**
     * Toggles the row at position in or out of the selection and recolors it at once, without a
     * rebind. Positions outside data, such as -1, are ignored. Example: two rows selected, and
     * tapping both again leaves the list empty on the second tap, which finishes the mode and sets
     * it to null, so the title line below is skipped.
     */
    fun updateActionModeSelected(itemView: View, position: Int) {
        if (position in 0 until data.size) {
            val normalBackgroundAttr = AppUtils.getThemeResourceId(itemView.context, R.attr.e7)
            val selectedBackgroundAttr = AppUtils.getThemeResourceId(itemView.context, R.attr.ee)
            if (mSelectedList.contains(data[position])) {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, normalBackgroundAttr))
                mSelectedList.remove(data[position])
                if (mSelectedList.size == 0) {
                    mActionMode?.finish()
                    mActionMode = null
                }
            } else {
                itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, selectedBackgroundAttr))
                mSelectedList.add(data[position])
            }
            mActionMode?.title = "${mSelectedList.size}"
        }
    }

    /**
     * Acts only while a mode exists, so a second call, for example from onDestroyActionMode after
     * the subscribe callback, finds null and does nothing. The full rebind clears the highlights
     * that updateActionModeSelected painted directly.
     */
    fun exitActionMode() {
        if (mActionMode != null) {
            mActionMode?.finish()
            mActionMode = null
            mSelectedList.clear()
            notifyDataSetChanged()
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        return mDisplayType.value
    }

    /**
     * Branches on view type and also checks the holder class; a row whose holder does not match
     * its type stays unbound.
     */
    override fun convert(helper: BaseViewHolder, item: Channel) {
        when (helper.itemViewType) {
            DisplayType.GRID3.value, DisplayType.GRID4.value -> {

                if (helper is GridViewHolder) {

                    val channelStatus = mChannelsStatus[item.cid]
                    val selectedList = mSelectedList
                    // A missing status gives an empty set, which hides the badge. Three new eids
                    // show "3".
                    val newEids: Set<String?> = channelStatus?.newEids ?: HashSet()
                    when {
                        newEids.isEmpty() -> {
                            helper.itemView.findViewById<TextView>(image_view_new).text = ""
                            helper.itemView.findViewById<FrameLayout>(new_release_count_layout).visibility = View.GONE
                        }
                        else -> {
                            helper.itemView.findViewById<TextView>(image_view_new).text = "${newEids.size}"
                            helper.itemView.findViewById<FrameLayout>(new_release_count_layout).visibility = View.VISIBLE
                        }
                    }

                    helper.itemView.findViewById<TextView>(text_view_title).text = item.title
                    ImageLoader.loadChannelCover(helper.itemView.context, item, helper.itemView.findViewById<ImageView>(image_view_cover))
                    helper.itemView.findViewById<ImageView>(imgvCoverMark).setVisibility(if (item.isPaymentChannel) View.VISIBLE else View.GONE)
                    // Listeners are set again on every bind so that a recycled view points at the
                    // item it now shows.
                    helper.itemView.setOnClickListener(GridItemClickListener(helper, this, item))
                    helper.itemView.setOnLongClickListener(SubscribedGridLongClickListener(helper, this))
                    helper.itemView.contentDescription = item.title
                    val normalBackgroundAttr = AppUtils.getThemeResourceId(helper.itemView.context, R.attr.e7)
                    // With a selection active, selected rows get color ae and the rest get theme
                    // e7. With none, every row is reset to e7, which clears highlights left on
                    // recycled views.
                    if (selectedList.size > 0) {
                        if (selectedList.contains(item)) {
                            helper.itemView.setBackgroundResource(R.color.ae)
                        } else {
                            helper.itemView.setBackgroundColor(ContextCompat.getColor(helper.itemView.context, normalBackgroundAttr))
                        }
                    } else {
                        helper.itemView.setBackgroundColor(ContextCompat.getColor(helper.itemView.context, normalBackgroundAttr))
                    }
                }

            }
            // Same binding as the grid branch, plus a relative release date under the title.
            DisplayType.LIST.value -> {
                if (helper is ListViewHolder) {
                    val channelStatus = mChannelsStatus[item.cid]
                    val selectedList = mSelectedList

                    val newEids: Set<String?> = channelStatus?.newEids ?: HashSet()
                    when {
                        newEids.isEmpty() -> {
                            helper.itemView.findViewById<TextView>(image_view_new).text = ""
                            helper.itemView.findViewById<FrameLayout>(new_release_count_layout).visibility = View.GONE
                        }
                        else -> {
                            helper.itemView.findViewById<TextView>(image_view_new).text = "${newEids.size}"
                            helper.itemView.findViewById<FrameLayout>(new_release_count_layout).visibility = View.VISIBLE
                        }
                    }
                    helper.itemView.findViewById<TextView>(text_view_title).text = item.title
                    helper.itemView.findViewById<TextView>(text_view_update).text = DateTimeUtils.formatRelativeDate(item.releaseDate)
                    ImageLoader.loadChannelCover(helper.itemView.context, item, helper.itemView.findViewById<ImageView>(image_view_cover))
                    helper.itemView.findViewById<ImageView>(imgvCoverMark).setVisibility(if (item.isPaymentChannel) View.VISIBLE else View.GONE)
                    helper.itemView.setOnClickListener(ListItemClickListener(helper, this, item))
                    helper.itemView.setOnLongClickListener(SubscribedListLongClickListener(helper, this))
                    helper.itemView.contentDescription = item.title
                    val normalBackgroundAttr = AppUtils.getThemeResourceId(helper.itemView.context, R.attr.e7)
                    if (selectedList.size > 0) {
                        if (selectedList.contains(item)) {
                            helper.itemView.setBackgroundResource(R.color.ae)
                        } else {
                            helper.itemView.setBackgroundColor(ContextCompat.getColor(helper.itemView.context, normalBackgroundAttr))
                        }
                    } else {
                        helper.itemView.setBackgroundColor(ContextCompat.getColor(helper.itemView.context, normalBackgroundAttr))
                    }
                }
            }
        }

    }

    /**
     * GRID4 and GRID3 share GridViewHolder with different layouts, and any other type falls back
     * to the base adapter.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return if (viewType == DisplayType.GRID4.value) {
            GridViewHolder(getItemView(R.layout.hr, parent))
        } else if (viewType == DisplayType.GRID3.value) {
            GridViewHolder(getItemView(R.layout.hq, parent))
        } else if (viewType == DisplayType.LIST.value) {
            ListViewHolder(getItemView(R.layout.hu, parent))
        } else {
            super.onCreateDefViewHolder(parent, viewType)
        }
    }

    /**
     * Inner so that menu actions can reach the selection, the injected helpers and exitActionMode.
     */
    inner class ActionModeCallback internal constructor(internal var context: Context) : ActionMode.Callback {

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.arz -> {
                    // Passes a copy of the selection, so the clear in exitActionMode cannot change
                    // the list handed to subscribeChannels; the selection mode ends only once the
                    // done callback fires.
                    subscribeUtil.subscribeChannels(context, ArrayList(mSelectedList), "", true, true, object : SubscribeUtil.DoneCallback {
                        override fun callback() {
                            exitActionMode()
                        }
                    })
                }
                R.id.q7 -> {
                    val tags = mRootStore.tags.tagNames
                    // Prepend a fixed entry and hide the current tab from the choices
                    tags.add(0, context.resources.getString(R.string.adn))
                    // remove drops only the first entry equal to the tab name.
                    tags.remove(mTabName)

                    // The list of choices is built in code and given to the dialog as its custom
                    // view; its adapter is attached after show.
                    val recyclerView = RecyclerView(context)
                    val dialog = MaterialDialog(context)
                            .title(R.string.ado)
                            .customView(view = recyclerView, scrollable = false)
                    dialog.cancelable(true)
                    dialog.show()

                    recyclerView.layoutManager = WrapLinearLayoutManager(context)
                    recyclerView.adapter = object : RecyclerView.Adapter<TagItemViewHolder>() {
                        override fun getItemCount(): Int {
                            return tags.size
                        }

                        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagItemViewHolder {
                            return TagItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.jm, parent, false) as TextView)
                        }

                        override fun onBindViewHolder(viewHolder: TagItemViewHolder, position: Int) {
                            (viewHolder.itemView as TextView).text = tags[position]
                            // Position 0 is the entry prepended above and is colored kb; every
                            // other tag uses theme color ej.
                            if (position == 0) {
                                (viewHolder.itemView as TextView).setTextColor(viewHolder.itemView.resources.getColor(R.color.kb))
                            } else {
                                (viewHolder.itemView as TextView).setTextColor(ContextCompat.getColor(context, AppUtils.getThemeResourceId((viewHolder.itemView as TextView).context, R.attr.ej)))
                            }
                            // Handling of a tag choice is passed on with the tag list, the dialog
                            // and the tapped holder.
                            viewHolder.itemView.setOnClickListener(TagDialogClickListener(this@SubscribedContentAdapter, tags, dialog, viewHolder))
                        }

                    }
                }
            }
            // Any item id, known or not, is reported as handled.
            return true
        }

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(R.menu.a0, menu)
            return true
        }

        /**
         * When the mode is closed by any path, the selection is cleared and rows are redrawn
         * through exitActionMode.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            exitActionMode()
        }

        /**
         * Forces the q7 item to stay visible on the bar. Returning false reports that the menu was
         * not otherwise changed.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
            menu.findItem(R.id.q7).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            return false
        }
    }

    /**
     * Holds one tag row, whose item view is a TextView.
     */
    class TagItemViewHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)
}
