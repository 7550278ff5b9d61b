/*
 * Applies a SocialUserList response to BlockListActivity's adapter and view state. Mode 0 appends
 * a page and mode 1 replaces the list. A page shorter than pageSize ends paging.
 */
package fm.welvilin.live.ui.room.broadcaster

import com.kennyc.view.MultiStateView

import fm.welvilin.live.model.data.info.SocialUserList

import io.reactivex.functions.Consumer

class RequestSuccessConsumer<T> internal constructor(private val mode: Int, private val pageSize: Int, private val activity: BlockListActivity) : Consumer<T> {

    override fun accept(t: T) {
        when (mode) {
            // load more
            0 -> {
                t as SocialUserList
                activity.mBlockListAdapter.data.addAll(t.list)
                activity.mBlockListAdapter.notifyDataSetChanged()
                // A full page, such as 20 of 20, leaves load-more open; a short page, such as 7 of
                // 20, calls loadMoreEnd(true).
                if (t.list.size >= pageSize) {
                    activity.mBlockListAdapter.loadMoreComplete()
                } else {
                    activity.mBlockListAdapter.loadMoreEnd(true)
                }
            }
            // refresh
            1 -> {
                t as SocialUserList
                // An empty refresh shows the empty view but does not clear the adapter, so rows
                // from an earlier load stay in its data.
                if (t.list.isEmpty()) {
                    activity.multiStateView!!.viewState = MultiStateView.ViewState.EMPTY
                } else {
                    activity.multiStateView!!.viewState = MultiStateView.ViewState.CONTENT
                    activity.mBlockListAdapter.data.clear()
                    activity.mBlockListAdapter.data.addAll(t.list)
                    activity.mBlockListAdapter.notifyDataSetChanged()
                    // A full first page leaves load-more enabled, so the next page is fetched from
                    // the last row's op_time.
                    if (t.list.size < pageSize) {
                        activity.mBlockListAdapter.loadMoreEnd(true)
                    }
                }
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

}
