/*
 * Wires the player media view's controls to click handlers and later detaches them. The
 * constructor looks up eleven required views in source, keeps each in a field and gives it a
 * debouncing click listener. Each listener reads state from target, such as its episode, player,
 * lock flag and stores, and then opens a route, shows a dialog, snackbar or toast, or drives the
 * player. unbind is meant to run once after construction: it clears target, removes every listener
 * and nulls the view fields, and a second call throws.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode

import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.appcompat.widget.PopupMenu

import butterknife.Unbinder
import butterknife.internal.DebouncingOnClickListener
import butterknife.internal.Utils

import com.google.android.material.snackbar.Snackbar

import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.ui.play.sleeptime.SleepTimeBottomSheetDialogFragment
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.PlayerConfig

import app.data.store.PlayLoginCallback as PlayConfirmAction
import app.data.store.ResetTask as PlayConfirmCancelAction
import app.deeplink.RouteLauncher
import app.toast.ToastUtils
import app.welvilin.player.callbacks.MediaViewClickListener
import app.welvilin.player.callbacks.MediaViewMenuItemListener

/**
 * The listeners capture the constructor's target parameter, not the target field, so clearing the
 * field in unbind does not reach them; removing the listeners is what detaches them.
 */
open class WelvilinNewPlayerMediaView_ViewBinding @UiThread constructor(target: WelvilinNewPlayerMediaView, source: View) : Unbinder {
    /**
     * Each view field holds the view found in init so unbind can remove its listener; all are null
     * after unbind.
     */
    var customPlaylistView: View? = null

    var channelTitleView: View? = null

    var moreInfoView: View? = null

    var playListView: View? = null

    var sleepTimeView: View? = null

    var shareView: View? = null

    var commentView: View? = null

    var downloadView: View? = null

    var playView: View? = null

    var favoriteView: View? = null

    /**
     * A second favourite control that runs the same onFavorite handler as favoriteView.
     */
    var favoriteAltView: View? = null
    /**
     * Set in init and cleared in unbind; unbind reads null here as a sign that bindings were
     * already cleared.
     */
    var target: WelvilinNewPlayerMediaView? = null

    init {
        this.target = target
        // findRequiredView throws if the id is not found under source; the quoted text names the
        // handler in that error message.
        var view: View = Utils.findRequiredView(source, R.id.s2, "method 'onCustomPlaylist'")
        this.customPlaylistView = view
        // The debouncing listener drops rapid repeat clicks, so a fast double tap does not add or
        // remove the episode twice.
        view.setOnClickListener(object : DebouncingOnClickListener() {
            public override fun doClick(clicked: View) {
                val episode = target.episode
                if (episode != null) {
                    // Already in the custom playlist
                    if (target.customPlaylistEids.contains(episode.eid)) {
                        // Membership is checked by eid, and a matching episode is removed as a
                        // one-element list.
                        val list = ArrayList<Episode>()
                        list.add(episode)
                        target.removeFromCustomPlaylist(list)
                    } else {
                        val list = ArrayList<Episode>()
                        list.add(episode)
                        // If the stored playlist name no longer exists, the episode goes to
                        // "_default" instead; for example, a removed playlist named "Road" falls
                        // back to "_default".
                        var playlistName = target.playlistSettings.getCurrentPlaylistName()
                        if (!target.playlistStore.hasPlaylist(playlistName)) {
                            playlistName = "_default"
                        }
                        target.storeManager.getCustomPlaylists().addEpisodes(playlistName, list)
                        // "_default" is shown to the user as a localized string, while any other
                        // playlist is shown by its own name.
                        val displayName = if ("_default" == playlistName) target.context.getString(R.string.ib) else playlistName
                        // Duration 0 is Snackbar.LENGTH_LONG; the action button hands control to a
                        // MediaViewClickListener built with target.
                        Snackbar.make(clicked, target.context.getString(R.string.aa6, displayName), 0)
                            .setAction(target.context.getString(R.string.eb), MediaViewClickListener(target)).show()
                        target.eventLogger.tracker.event("user_action", "playlist_add", "play")
                    }
                }
            }
        })
        view = Utils.findRequiredView(source, R.id.ki, "method 'onChannelTitleClicked'")
        this.channelTitleView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            public override fun doClick(clicked: View) {
                val episode = target.episode
                if (episode != null) {
                    // The hosting activity is finished before the channel route opens; when the
                    // episode has no channel object, a Channel built from its cid is passed
                    // instead.
                    target.activity?.finish()
                    val channel = episode.channel
                    RouteLauncher.openChannel(channel ?: Channel(episode.cid), "", "", "")
                }
            }
        })
        view = Utils.findRequiredView(source, R.id.a68, "method 'onBtnMoreInfoClicked'")
        this.moreInfoView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            public override fun doClick(clicked: View) {
                val episode = target.episode
                if (episode != null) {
                    RouteLauncher.openEpisodeInfo(episode)
                }
            }
        })
        view = Utils.findRequiredView(source, R.id.yn, "method 'onBtnPlayListClicked'")
        this.playListView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            public override fun doClick(clicked: View) {
                val episode = target.episode
                // The playlist opens only if a player exists, the view is unlocked, an episode is
                // set, and its channel is known on the episode or in channelStore. playlistChecker
                // must also allow it; otherwise the click does nothing.
                if (target.player != null && !target.isLocked && episode != null
                    && (episode.channel != null || target.channelStore.getChannel(episode.cid) != null)
                    && target.playlistChecker.canShowPlaylist()) {
                    RouteLauncher.openPlaylist("p")
                }
            }
        })
        view = Utils.findRequiredView(source, R.id.yo, "method 'onBtnSleepTimeClicked'")
        this.sleepTimeView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            public override fun doClick(clicked: View) {
                // The dialog is shown only when there is a player, the view is unlocked and the
                // host is a WelvilinNewPlayerActivity; other hosts ignore the click.
                if (target.player != null && !target.isLocked) {
                    val activity = target.activity
                    if (activity is WelvilinNewPlayerActivity) {
                        val color = target.coverColor
                        val fragment = SleepTimeBottomSheetDialogFragment()
                        val bundle = Bundle()
                        // The arguments carry the cover colour as the dialog background and mark
                        // the content as not radio.
                        bundle.putInt("bgColor", color)
                        bundle.putBoolean("isRadio", false)
                        fragment.arguments = bundle
                        // A new fragment is created and stored on target on every qualifying
                        // click, before it is shown.
                        target.sleepTimeDialog = fragment
                        val supportFragmentManager = activity.supportFragmentManager
                        try {
                            // Any Throwable from show is caught, whatever its cause, and the catch
                            // adds the same fragment again.
                            target.sleepTimeDialog!!.show(supportFragmentManager, "SleepTime Dialog")
                        } catch (e: Throwable) {
                            // Fall back to a state-loss tolerant commit
                            val transaction = supportFragmentManager.beginTransaction()
                            transaction.add(target.sleepTimeDialog!!, "SleepTime Dialog")
                            transaction.commitAllowingStateLoss()
                        }
                    }
                }
            }
        })
        view = Utils.findRequiredView(source, R.id.yr, "method 'onClickShare'")
        this.shareView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            public override fun doClick(clicked: View) {
                val episode = target.episode
                if (episode != null) {
                    // The current cover colour is written onto the episode before the popup opens,
                    // and menu item clicks go to a MediaViewMenuItemListener built with target.
                    episode.setCoverExtColor(target.coverColor)
                    val menu = PopupMenu(target.context, clicked)
                    menu.inflate(R.menu.af)
                    menu.setOnMenuItemClickListener(MediaViewMenuItemListener(target))
                    menu.show()
                }
            }
        })
        view = Utils.findRequiredView(source, R.id.r9, "method 'onClickComment'")
        this.commentView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            public override fun doClick(clicked: View) {
                val episode = target.episode
                if (episode != null) {
                    val activity = target.activity
                    // The activity is read before the static onCommentClicked call and is then
                    // passed to openComments with the request value 201.
                    WelvilinNewPlayerActivity.onCommentClicked()
                    RouteLauncher.openComments(episode, activity, 201)
                }
                // This event sits outside the null check, so it is logged even when no episode is
                // set.
                target.eventLogger.tracker.event("user_action", "comment_click", "episode")
            }
        })
        view = Utils.findRequiredView(source, R.id.rj, "method 'onClickDownload'")
        this.downloadView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            public override fun doClick(clicked: View) {
                val episode = target.episode
                // Both an episode and target.downloadBtn are needed, and the activity's
                // checkDownload for source "play" can still stop the download.
                if (episode != null && target.downloadBtn != null) {
                    val activity = target.activity
                    if (activity is WelvilinNewPlayerActivity && activity.checkDownload(episode, "play")) {
                        val episodes = target.downloadStore.getDownloadEpisodes()
                        target.downloadHelper.onDownloadClicked(episodes, episode, target.downloadBtn, "play")
                        // After the click is handled, an episode that is not yet downloaded and
                        // whose channel has a null or empty big cover URL is reported twice: once
                        // as a counted event and once to the tracker with the channel's cid.
                        if (!episodes.isDownloaded(episode.eid) && episode.channel != null
                            && TextUtils.isEmpty(episode.channel!!.bigCoverUrl)) {
                            val eventLogger = target.eventLogger
                            val cid = episode.channel!!.cid
                            eventLogger.countEvent("channel_cover_empty")
                            eventLogger.tracker.event("channel_cover_empty", "", cid)
                        }
                    }
                }
            }
        })
        view = Utils.findRequiredView(source, R.id.yk, "method 'onBtnPlayClicked'")
        this.playView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            public override fun doClick(clicked: View) {
                val episode = target.episode
                if (target.player != null && episode != null) {
                    // A playing player is paused; otherwise, whether playback starts depends on
                    // connectivity and on whether the episode is downloaded.
                    val playing = target.player!!.isPlaying()
                    val episodes = target.downloadStore.getDownloadEpisodes()
                    if (!playing) {
                        val downloaded = episodes.isDownloaded(episode.eid)
                        val applicationContext = target.context.applicationContext
                        // "connectivity" is the Context.CONNECTIVITY_SERVICE name; the view counts
                        // as online only with an active network that is connected or connecting.
                        val connectivityManager = applicationContext.getSystemService("connectivity") as ConnectivityManager
                        val activeNetworkInfo = connectivityManager.activeNetworkInfo
                        val connected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
                        // Offline and not downloaded shows a toast. Online, not downloaded and
                        // stream tips needed pauses and asks for confirmation. Every other case
                        // plays; for example, offline with a downloaded episode plays at once.
                        if (!connected && !downloaded) {
                            ToastUtils.show(R.string.a07)
                        } else if (!downloaded && PlayerConfig.isNeedStreamTips(target.applicationContext)) {
                            // Streaming needs the user's confirmation first
                            target.player!!.pause("p")
                            val activity = target.activity
                            // With no activity, the player stays paused and no confirmation dialog
                            // appears.
                            if (activity != null) {
                                val confirmHelper = target.playConfirmHelper
                                // The confirm and cancel actions are built for this activity with
                                // source "p".
                                confirmHelper.confirm(activity, "p", PlayConfirmAction(confirmHelper, activity, "", "p"), PlayConfirmCancelAction.INSTANCE)
                            }
                        } else {
                            target.player!!.play("p")
                        }
                    } else {
                        target.player!!.pause("p")
                    }
                }
            }
        })
        view = Utils.findRequiredView(source, R.id.rn, "method 'onFavorite'")
        this.favoriteView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            public override fun doClick(clicked: View) {
                // Both favourite views delegate to target.onFavorite, with no episode or player
                // checks here.
                target.onFavorite()
            }
        })
        view = Utils.findRequiredView(source, R.id.ro, "method 'onFavorite'")
        this.favoriteAltView = view
        view.setOnClickListener(object : DebouncingOnClickListener() {
            public override fun doClick(clicked: View) {
                target.onFavorite()
            }
        })
    }

    @CallSuper
    public override fun unbind() {
        // Target is read first so that a repeated unbind throws before any view is touched.
        val target = this.target
        if (target == null) {
            throw IllegalStateException("Bindings already cleared.")
        } else {
            // Each listener is removed before its field is nulled; inside apply, the bare field
            // names still refer to this binding because View has no properties of those names.
            this.target = null
            var view: View?
            view = customPlaylistView
            view?.apply{
                setOnClickListener(null)
                customPlaylistView = null
            }
            view = channelTitleView
            view?.apply{
                setOnClickListener(null)
                channelTitleView = null
            }
            view = moreInfoView
            view?.apply{
                setOnClickListener(null)
                moreInfoView = null
            }
            view = playListView
            view?.apply{
                setOnClickListener(null)
                playListView = null
            }
            view = sleepTimeView
            view?.apply{
                setOnClickListener(null)
                sleepTimeView = null
            }
            view = shareView
            view?.apply{
                setOnClickListener(null)
                shareView = null
            }
            view = commentView
            view?.apply{
                setOnClickListener(null)
                commentView = null
            }
            view = downloadView
            view?.apply{
                setOnClickListener(null)
                downloadView = null
            }
            view = playView
            view?.apply{
                setOnClickListener(null)
                playView = null
            }
            view = favoriteView
            view?.apply{
                setOnClickListener(null)
                favoriteView = null
            }
            view = favoriteAltView
            view?.apply{
                setOnClickListener(null)
                favoriteAltView = null
            }
        }
    }
}
