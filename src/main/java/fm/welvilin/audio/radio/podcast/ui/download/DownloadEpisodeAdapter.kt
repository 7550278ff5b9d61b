/*
 * Binds downloaded episodes on top of the base episode list. Each DownloadEpisode row also shows
 * its file size, shows the download source only in debug mode, and swaps the download button for a
 * delete icon. Presentation comes from the injected preferencesManager, which must be set before
 * the first bind or any call to showChannelTitle. removeEpisodes drops rows by eid.
 */
package fm.welvilin.audio.radio.podcast.ui.download

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder

import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter
import fm.welvilin.audio.radio.podcast.ui.base.listener.OnDeleteEpisodeListener
import fm.welvilin.audio.radio.podcast.ui.personal.EpisodesListUIStyle
import app.deeplink.AppUtils
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton

import javax.inject.Inject

class DownloadEpisodeAdapter @Inject constructor() : EpisodeAdapter() {
    @Inject
    lateinit var preferencesManager: PreferencesManager

    var deleteEpisodeListener: OnDeleteEpisodeListener? = null

    /**
     * Read once on first access, so the flag stays fixed for this adapter's lifetime; a null
     * preference counts as false.
     */
    val isDebug: Boolean by lazy {
        preferencesManager.debugModle ?: false
    }


    /**
     * For each non-null episode, only the first row with the same eid is removed; the result is
     * true if any was removed, so [null, unknown] gives false.
     */
    fun removeEpisodes(episodeList: List<Episode?>): Boolean {
        var wasRemoved = false
        for (episode: Episode? in episodeList) {
            var index = -1
            if (episode != null) {
                index = data.indexOfFirst { it.eid == episode.eid }
                if (index != -1) {
                    remove(index)
                }
            }
            wasRemoved = wasRemoved or (index >= 0)
        }
        return wasRemoved
    }

    override fun showChannelTitle(): Boolean {
        val style = preferencesManager.downloadStyleUI
        // Titles are hidden only when the stored style equals GROUP_LIST; an unset style still
        // shows them.
        return style == null || style != EpisodesListUIStyle.GROUP_LIST.value
    }

    override fun convert(helper: BaseViewHolder, item: Episode?) {
        super.convert(helper, item)
        // Other item types keep only the base binding from super.convert.
        if (item is DownloadEpisode) {
            helper.itemView.findViewById<LinearLayout>(R.id.text_view_size_layout).apply {
                visibility = View.VISIBLE
            }
            helper.itemView.findViewById<TextView>(R.id.text_view_size).apply {
                text = AppUtils.formatPathSize(helper.itemView.context, item.fileUrl)
            }

            // Both branches set visibility because a recycled row may still hold the previous
            // row's state.
            if (isDebug) {
                helper.itemView.findViewById<TextView>(R.id.downloadSource).apply {
                    visibility = View.VISIBLE
                }.text = item.downloadSource
            } else {
                helper.itemView.findViewById<TextView>(R.id.downloadSource).apply {
                    visibility = View.GONE
                }
            }

            helper.itemView.findViewById<ProgressImageButton>(R.id.image_view_download).apply {
                setImageResource(fm.welvilin.audiobook.radio.podcastz.R.drawable.ic_episode_delete)
                // Outside selection mode the button deletes the episode; in selection mode it toggles the item
                setOnClickListener { view->
                    if (!singleClickUtil.isClickAllowed()) return@setOnClickListener
                    if (actionMode == null) {
                        deleteEpisodeListener?.onDeleteEpisode(view,item)
                    } else {
                        // Header rows shift adapterPosition, so the header count is subtracted to
                        // get the index into data.
                        val pos = helper.adapterPosition - getHeaderLayoutCount()
                        toggleSelection(helper.itemView.findViewById<FrameLayout>(R.id.item_view_content_layout), pos, item)
                    }
                }
            }
        }
    }
}
