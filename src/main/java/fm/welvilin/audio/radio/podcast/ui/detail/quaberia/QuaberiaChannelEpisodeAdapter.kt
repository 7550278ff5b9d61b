/*
 * Binds the episode rows and the list header for a channel screen, building on EpisodeAdapter.
 * Each row shows a "new" marker when its eid is in newEids. On private channels, the download
 * button opens an edit/delete popup, or toggles the row's selection while an action mode is
 * active. Binding the header shows a resume bar for resumeEpisode when shouldShowResume is set,
 * and it logs that bar's first display once per adapter instance. Delete goes through a
 * confirmation dialog and then to editListener, so the host must set that listener before delete
 * has any effect.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.quaberia

import app.channel.*
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.data.AnalyticsLogger
import app.data.wallet.ThemeManager
import app.quaberia.episode.PlayResumeBarClickListener
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton
import fm.welvilin.audio.radio.podcast.ui.views.gradient.GradientImageView
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject

class QuaberiaChannelEpisodeAdapter @Inject constructor() : EpisodeAdapter() {

    /**
     * Field-injected and used only when the header binds a visible resume bar; it must be set by
     * then, or the lateinit access throws.
     */
    @Inject
    lateinit var welviLinEventLogger: AnalyticsLogger

    interface OnEditChannelCallback {
        fun onDeleteEpisode(episode: Episode)
    }

    interface OnResumeBarCallBack {
        fun onResumeBarClick(view: View, episodes: List<Episode>, position: Int)
    }

    /**
     * Both popup actions depend on this: edit navigates only when it is non-null, and a confirmed
     * delete is passed to it.
     */
    @JvmField
    var editListener: OnEditChannelCallback? = null
    /**
     * true : private channel and need to edit menu
     */
    @JvmField
    var isPrivateChannel = false

    var resumeBarCallBack: OnResumeBarCallBack? = null
    @JvmField
    var headerView: View? = null
    var resumeEpisode: Episode? = null
    var shouldShowResume = true
    /**
     * Set once the resume bar has been reported, so rebinding the header does not log the
     * impression again.
     */
    private var isResumeBarImp: Boolean = false
    /**
     * Matched against each bound episode's eid with a linear contains check.
     */
    @JvmField
    var newEids: ArrayList<String> = ArrayList()

    override fun convert(helper: BaseViewHolder, item: Episode?) {
        super.convert(helper, item)
        if (item == null) {
            return
        }

        val downloadBtn = helper.itemView.findViewById<ProgressImageButton>(R.id.image_view_download)

        // Private channels get an edit/delete menu instead of the download button
        if (item.channel?.isPrivate == true || isPrivateChannel) {
            downloadBtn.setImageResource(
                if (ThemeManager.isDarkTheme(downloadBtn.context)) R.drawable.a9g else R.drawable.a9h)

            downloadBtn.setOnClickListener {
                // Computed at click time, so it matches the row's current place in the data; with
                // one header, holder position 3 gives data index 2.
                val adjPos = helper.adapterPosition - headerLayoutCount
                if (actionMode == null) {
                    showOperationWindow(downloadBtn, item)
                } else {
                    // In action mode, a click changes the selection only while at least one
                    // episode is already selected.
                    if (selectedEpisodeSize > 0) {
                        toggleSelection(
                            helper.itemView.findViewById<FrameLayout>(R.id.item_view_content_layout), adjPos, item)
                    }
                }
            }
        }

        val newFlag = helper.itemView.findViewById<GradientImageView>(R.id.image_view_new)
        // Visibility is set in both branches because recycled rows may still show a previous
        // episode's marker.
        newFlag.visibility = if (newEids.contains(item.eid)) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        if (holder.itemViewType == BaseQuickAdapter.HEADER_VIEW) {
            headerView?.run {
                val resumeView = findViewById<RelativeLayout>(R.id.resume_view)

                // If any of the three conditions fails, the else branch hides the bar, so a stale
                // bar from an earlier bind does not stay visible.
                if (resumeView != null && resumeEpisode != null && shouldShowResume) {
                    resumeView.visibility = View.VISIBLE
                    val text = resumeView.context?.getString(R.string.a_l, resumeEpisode?.title)
                    headerView?.findViewById<TextView>(R.id.text_resume_episode)?.text = text
                    resumeView.contentDescription = text
                    resumeView.setOnClickListener(PlayResumeBarClickListener(this@QuaberiaChannelEpisodeAdapter, resumeView))
                    if (!isResumeBarImp) {
                        welviLinEventLogger.trackDailyUsageLimit("play_resume_bar")
                        welviLinEventLogger.eventReporter.logEvent("play_resume_bar", "show", "")
                        isResumeBarImp = true
                    }
                } else {
                    resumeView?.visibility = View.GONE
                }
            }
        }
    }

    // Popup with the edit and delete actions for an episode
    private fun showOperationWindow(clickView: View, episode: Episode) {
        val popupMenu = PopupMenu(clickView.context, clickView)
        popupMenu.inflate(R.menu.o)
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // The edit action checks editListener but never calls it; it routes to the update
                // screen with the episode as a parcelable.
                R.id.bt -> if (editListener != null) {
                    ARouter.getInstance().build("/app/episode/update")
                        .withParcelable("episode_data", episode)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation()
                }
                R.id.bn -> {
                    val dialog = MaterialDialog(clickView.context)
                    dialog.title(R.string.ik)
                    dialog.message(R.string.ii)
                    dialog.negativeButton(R.string.cx)
                    dialog.positiveButton(R.string.a0d) {
                        editListener?.onDeleteEpisode(episode)
                    }
                    dialog.show()
                }
            }
            // Returning false reports the menu click as not consumed.
            false
        }
        popupMenu.show()
    }

    /** Shows or hides the header's resume bar on the next bind of row 0. */
    fun shouldShowResume(show: Boolean) {
        // Only stores the flag; the header picks up the change the next time it is bound.
        shouldShowResume = show
    }
}
