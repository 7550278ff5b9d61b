/*
 * Reacts to a pagination choice on the channel episode list. When the pagination type changes, it
 * only persists the new type for the channel. When the type is unchanged, it finds the page's
 * first episode in the adapter, scrolls there, notifies the page change and refreshes the
 * episodes. In both cases a pagination click event is logged when a channel is set.
 */
package app.channel.episode.callbacks

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.radio.episode.load.ChannelEpisodePage
import fm.welvilin.audio.radio.podcast.R
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeAdapter
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.ChannelEpisodeFragment
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodePaginationUtils

class PaginationListener(private val channelFragment: ChannelEpisodeFragment)
    : EpisodePaginationUtils.Callback {

    override fun onPaginationChanged(paginationType: Int, currentPage: ChannelEpisodePage) {
        channelFragment.apply {
            this.currentPage = currentPage
            // A different type is saved per channel id through putPushCount, and no scrolling
            // happens in this branch.
            if (this.paginationType != paginationType) {
                channelSettings()
                        .edit()
                        .putPushCount(channel!!.cid, paginationType)
            } else {
                currentPage?.let { page ->
                    val sourceData = (episodeAdapter as ChannelEpisodeAdapter).data

                    var index = -1
                    // The search stops at the first match. index stays -1 if no episode matches
                    // the page's startIndex.
                    run loop@{
                        sourceData.forEachIndexed { i, episode ->
                            // type 1 pages by season, otherwise by episode index
                            val result = if (this.paginationType == 1) {
                                episode.seasonIndex == this.currentPage!!.startIndex
                            } else {
                                episode.index == this.currentPage!!.startIndex
                            }

                            if (result) {
                                index = i
                                return@loop
                            }
                        }
                    }

                    val rv = requireView().findViewById<RecyclerView>(R.id.recyclerView)
                            .layoutManager as LinearLayoutManager

                    // Adapter positions include headers, so a match at data index 3 with one
                    // header scrolls to position 4. No match, or a match at index 0, scrolls
                    // nowhere and resets the placeholder instead.
                    val scroll = if(index == -1 || index == 0){
                        0
                    }else{
                        index + (episodeAdapter as ChannelEpisodeAdapter).headerLayoutCount

                    }

                    if(scroll  == 0){
                        placeholderCallback?.resetPlaceholder()
                    }else{
                        rv.scrollToPositionWithOffset(scroll, 0)
                    }

                    // Receives the raw data index, which is -1 when nothing matched.
                    notifyPageChanged(index, null)

                    refreshEpisodes()
                }
            }

            channel?.let {
                val eventLogger = contentEventLogger.eventLogger
                eventLogger.prepareEvent("pagination")
                eventLogger.analytics.logEvent("pagination", "clk", it.cid)
            }
        }
    }


}
