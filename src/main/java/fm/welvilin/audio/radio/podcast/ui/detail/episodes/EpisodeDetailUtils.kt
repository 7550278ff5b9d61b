/*
 * Shows a bottom-sheet detail view for one episode from a list and gives it a callback that starts
 * playback when an episode is clicked. The callback builds a queue from the unbroken run of
 * episodes with a non-blank url around the clicked one, sets the start index to the clicked
 * episode, plays the queue and logs the play.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.episodes

import app.channel.*
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import app.data.helpers.EpisodeUtils
import fm.welvilin.audio.radio.podcast.data.model.Episode
import app.data.store.EpisodeQueue
import app.data.store.EpisodePlayer as PlayerHelper
import app.store.reducers.RootStore
import app.live.room.setup.broadcaster.CollectionUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class EpisodeDetailUtils @Inject constructor(
    val context: Context,
    private val rootStore: RootStore,
    private val playerHelper: PlayerHelper,
    private val contentEventLogger: ContentEventLogger
){
    fun showEpisodeDetail(supportFragmentManager: FragmentManager, view: View, episodeList: List<Episode>, p: Int, cid: String?, from: String) {
        // If the position is out of range, nothing is shown.
        val episode = episodeList.getOrNull(p) ?: return

        val boolean = !cid.isNullOrBlank()

        // The clicked episode is looked up in the list by eid, so it need not be the episode at p.
        val callback: (Episode) -> Unit = { episode ->

            val eList = mutableListOf<Episode>()
            val startIndex = EpisodeUtils.indexOfEid(episodeList, episode.eid)

            val startTag = if (episodeList.size > 1 && startIndex >= 0) {
                // Walks backward, stopping at the first blank url, then reverses to restore list
                // order, so the count collected is the start index. Example: for A, B (no url), C,
                // D with D clicked, this collects [C] and gives tag 1; the forward loop adds D,
                // giving queue [C, D] that starts at D.
                if (startIndex > 0) {
                    for (i in startIndex - 1 downTo 0) {
                        val e = episodeList[i]
                        if (e.url.isNullOrBlank()) {
                            break
                        }
                        eList.add(e)
                    }
                    CollectionUtils.reverse(eList)
                }
                val tag = eList.size

                for (i in startIndex until episodeList.size) {
                    val e = episodeList[i]
                    if (e.url.isNullOrBlank()) {
                        break
                    }
                    eList.add(e)
                }
                tag
            } else {
                eList.add(episode)
                0
            }

            if (!eList.isEmpty() && startTag < eList.size) {
                val builder = EpisodeQueue.EpisodeQueueBuilder(eList, startTag).apply {
                    autoPlay = true
                    fromDetail = true
                    fromChannel = boolean
                    // The play order is 1 only when a channel id is given and that channel's
                    // stored settings say 1; otherwise it is 0.
                    playOrder = rootStore.channelSettings?.let { settings ->
                        if (!cid.isNullOrBlank() && settings[cid]?.playOrder == 1) 1 else 0
                    } ?: 0
                    resumeProgress = true
                }

                val queue = builder.build()

                playerHelper.playIfSame(context, queue, from, "edsd")
                contentEventLogger.logPlay(from, eList[startTag].eid)
            }
        }

        EpisodeDetailBottomFragment().apply {
            arguments = Bundle().apply {
                putParcelable("episode", episode)
                putBoolean("fromChannel", boolean)
                putString("from", from)
            }
            episodeClickCallback = callback
        }.show(supportFragmentManager, "episode_detail")
    }
}
