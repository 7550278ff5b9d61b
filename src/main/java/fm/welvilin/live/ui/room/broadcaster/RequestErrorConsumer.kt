/*
 * Handles a failed getBlockList request for BlockListActivity. Mode 0 (load more) completes the
 * load-more state so paging can be tried again, and mode 1 (refresh) shows the error view. Any
 * other mode throws.
 */
package fm.welvilin.live.ui.room.broadcaster

import com.kennyc.view.MultiStateView

import io.reactivex.functions.Consumer

class RequestErrorConsumer<T> internal constructor(private val mode: Int, private val activity: BlockListActivity) : Consumer<T> {

    override fun accept(t: T) {
        when (mode) {
            // load more
            0 -> {
                (t as Throwable).printStackTrace()
                activity.mBlockListAdapter.loadMoreComplete()
            }
            // refresh
            1 -> {
                (t as Throwable).printStackTrace()
                activity.multiStateView!!.viewState = MultiStateView.ViewState.ERROR
            }
            else -> {
                throw NullPointerException()
            }
        }
    }

}
