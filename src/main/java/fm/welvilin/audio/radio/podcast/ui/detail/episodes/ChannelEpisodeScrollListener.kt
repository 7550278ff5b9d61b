/*
 * Keeps a channel's episode list in step with scrolling. When scrolling comes to rest, it asks the
 * fragment to load episodes starting at the first visible episode. While the user drags or flings,
 * it marks the page that holds the episode at the leading edge as the fragment's selectedPage and
 * calls refreshPage. Adapter positions become data indexes by subtracting the adapter's header
 * count. Scroll deltas also go to the placeholder callback while the activity's current tab is 0.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.episodes

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity

class ChannelEpisodeScrollListener(val fragment: ChannelEpisodeFragment) : RecyclerView.OnScrollListener() {
    /**
     * Starts idle and is updated after every callback, so only a real change of state triggers
     * work.
     */
    private var lastScrollState = RecyclerView.SCROLL_STATE_IDLE

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (lastScrollState != newState) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    val sc = recyclerView.layoutManager as LinearLayoutManager
                    val position = sc.findFirstVisibleItemPosition()

                    val adapter = fragment.adapter
                    // For example, first visible position 3 with one header row gives data index
                    // 2.
                    val startIndex = position - adapter.headerLayoutCount
                    fragment.loadEpisodes(startIndex, null)
                }
            }
        }
        lastScrollState = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val activity = fragment.activity
        if ((activity as ChannelDetailActivity).currentTabIndex == 0) {
            fragment.placeholderCallback?.onScroll(ChannelEpisodeFragment::class.java, dx, dy)
        }
        // Page tracking runs only when there is no search keyword or it is blank.
        if (fragment.searchKeyword == null || fragment.searchKeyword!!.isBlank()) {
            val rvScrollState = recyclerView.scrollState
            if (rvScrollState == RecyclerView.SCROLL_STATE_SETTLING
                    || rvScrollState == RecyclerView.SCROLL_STATE_DRAGGING
                    ) {
                val sc = recyclerView.layoutManager as LinearLayoutManager
                // Scrolling up (negative dy) takes the top edge; scrolling down or not moving
                // vertically takes the bottom edge.
                val position = if (dy < 0)  {
                    sc.findFirstVisibleItemPosition()
                } else {
                    sc.findLastVisibleItemPosition()
                }

                // Positions 0 and 1 clear the selection instead of matching a page.
                if (position > 1) {
                    val adapter = fragment.adapter
                    val startIndex = position - adapter.headerLayoutCount
                    var startIndexBound = startIndex
                    // Clamps to the last data item; position 12 with one header and 10 items gives
                    // 11, clamped to 9. An empty list would make this -1.
                    if (startIndexBound >= adapter.data.size) {
                        startIndexBound = adapter.data.size - 1
                    }

                    val obj = adapter.data.get(startIndexBound)
                    val episode = obj as Episode
                    // A tabIndex of -1 falls back to the pages stored under key 2.
                    val repTab = if (fragment.tabIndex != -1) fragment.tabIndex else 2

                    val pages = fragment.pages.get(repTab)

                    // A page's index range may run ascending or descending
                    fragment.selectedPage = pages?.firstOrNull { episode.index in it.startIndex..it.endIndex
                            || episode.index <= it.startIndex && episode.index >= it.endIndex }
                } else {
                    fragment.selectedPage = null
                }
                // Runs whether or not a page was found.
                fragment.refreshPage()
            }
        }
    }

}
