/*
 * Shows one episode's details (title, channel, cover, description, duration, date, size and an
 * optional promotion card) and keeps its comment, like, playlist and download controls in step
 * with app state. onCreate attaches click listeners to the views that exist, fills the fixed
 * fields from mEpisode, and subscribes to the root store's playlist, download and favorite streams
 * and to one-shot description and promotion requests. All results are delivered on the main thread
 * to small consumer objects or to onPlaylistChanged. When mEpisode is null at onCreate, the detail
 * fields and the promotion request are skipped. The download progress listener is added in
 * onCreate and removed in onDestroy, and the two calls must stay paired.
 */
package fm.welvilin.audio.radio.podcast.ui.play

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.trello.rxlifecycle3.android.ActivityEvent
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.data.ResultToStatusMapper
import app.data.ResultTopicMapper
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.PromotionInfo
import fm.welvilin.audio.radio.podcast.data.model.player.Playlist
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistBottomDialogFragment
import ui.dialog.PlaybackSettingsDialog
import app.deeplink.AppUtils
import app.deeplink.DeepLinkRouter as SchemePathFilter
import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView
import fm.welvilin.audio.radio.podcast.ui.views.ExpandableTextView
import fm.welvilin.audio.radio.podcast.ui.views.ProgressImageButton
import app.util2.DateTimeUtils
import app.util2.TimeFormatter
import app.image.glide.ImageLoader
import app.text.TextLinkifier
import fm.welvilin.audiobook.radio.podcastz.R as AppR
import download.db.ProgressCallback as OnProgressListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import unnamed.EpisodeDetailClickListener
import unnamed.ErrorConsumers
import javax.inject.Inject
import app.lifecycle.SilentErrorConsumer
import app.ui.play.listeners.PromotionInfoHandler
import app.ui.play.listeners.PromotionInfoErrorLogger
import fm.welvilin.audio.radio.podcast.ui.util.image.getGlideRequestManager

@Route(path = "/app/episode/detail")
class EpisodeDetailActivity : KtBaseActivity() {

    /**
     * Null until the Autowired injector sets it from the episode extra; every use in this class
     * checks for null first.
     */
    @Autowired(name = "episode")
    @JvmField
    var episode: Episode? = null

    /** The screen's Kotlin reads the episode under this name; the field's own name is the one its listeners read. */
    var mEpisode: Episode?
        get() = episode
        set(value) { episode = value }

    /**
     * Set to this activity in onCreate and never cleared in this class.
     */
    var mActivity: Activity? = null

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var schemePathFilter: SchemePathFilter

    /**
     * component is nullable; when it is null nothing is injected, and the first read of
     * dataManager or schemePathFilter throws UninitializedPropertyAccessException.
     */
    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    override fun getMainScrollableView(): View {
        return findViewById<NestedScrollView>(R.id.rootView)
    }

    /**
     * Besides returning the layout id, this applies EpisodeDetailTheme each time it is called.
     */
    override fun layoutResId(): Int {
        this.setTheme(AppR.style.EpisodeDetailTheme)
        return AppR.layout.activity_episode_detail
    }

    /**
     * Any result code for request 100 refetches the episode's posts, passing the stored
     * pref_episode_comment_timestamp (-1 when absent). CommentCountConsumer receives the result,
     * SilentErrorConsumer drops errors, and the request is disposed at DESTROY. super is called
     * afterwards in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 100) {
            val episode = this.mEpisode
            if (episode != null) {
                this.dataManager.getEpisodePosts(episode.eid, null, 1, null, this.mPreferencesHelper.getLong("pref_episode_comment_timestamp", -1L)).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(CommentCountConsumer(this, episode), SilentErrorConsumer.INSTANCE)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Leaves with episode_detail_exit as the closing animation and no enter animation for the
     * screen underneath.
     */
    fun onExit() {
        this.finish()
        this.overridePendingTransition(0, AppR.anim.episode_detail_exit)
    }

    /**
     * super is not called, so back always finishes this screen with the same exit animation as
     * onExit.
     */
    override fun onBackPressed() {
        this.finish()
        this.overridePendingTransition(0, AppR.anim.episode_detail_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This screen plays episode_detail_enter while the screen below plays episode_detail_stay.
        this.overridePendingTransition(AppR.anim.episode_detail_enter, AppR.anim.episode_detail_stay)
        this.getWindow().setNavigationBarColor(-16777216)
        this.mActivity = this
        // Optional views are null-checked because a layout may lack them. expandableContainer,
        // expand_collapse and toChannelView have no check, so a layout without any of them makes
        // onCreate throw a NullPointerException.
        if (findViewById<FrameLayout>(R.id.promotionRootView) != null) {
            findViewById<FrameLayout>(R.id.promotionRootView).setVisibility(View.VISIBLE)
        }
        if (findViewById<FrameLayout>(R.id.episodeDetailContainer) != null) {
            // The first argument selects which action EpisodeDetailClickListener runs. Values 0
            // through 11 are each used for exactly one view.
            findViewById<FrameLayout>(R.id.episodeDetailContainer).setOnClickListener(EpisodeDetailClickListener(3, this))
        }
        if (findViewById<LinearLayout>(R.id.headerContainer) != null) {
            findViewById<LinearLayout>(R.id.headerContainer).setOnClickListener(EpisodeDetailClickListener(4, this))
        }
        if (findViewById<LinearLayout>(R.id.episodeActionContainer) != null) {
            findViewById<LinearLayout>(R.id.episodeActionContainer).setOnClickListener(EpisodeDetailClickListener(5, this))
        }
        findViewById<ExpandableTextView>(R.id.expandableContainer).setOnClickListener(EpisodeDetailClickListener(6, this))
        findViewById<TypefaceIconView>(R.id.expand_collapse).setOnClickListener(EpisodeDetailClickListener(7, this))
        findViewById<LinearLayout>(R.id.toChannelView).setOnClickListener(EpisodeDetailClickListener(8, this))
        if (findViewById<LinearLayout>(R.id.episodeDownloadView) != null) {
            findViewById<LinearLayout>(R.id.episodeDownloadView).setOnClickListener(EpisodeDetailClickListener(9, this))
        }
        if (findViewById<LinearLayout>(R.id.addToPlayListView) != null) {
            findViewById<LinearLayout>(R.id.addToPlayListView).setOnClickListener(EpisodeDetailClickListener(10, this))
        }
        if (findViewById<LinearLayout>(R.id.shareView) != null) {
            findViewById<LinearLayout>(R.id.shareView).setOnClickListener(EpisodeDetailClickListener(11, this))
        }
        if (findViewById<LinearLayout>(R.id.episodeCommentView) != null) {
            findViewById<LinearLayout>(R.id.episodeCommentView).setOnClickListener(EpisodeDetailClickListener(0, this))
        }
        if (findViewById<LinearLayout>(R.id.episodeFavView) != null) {
            findViewById<LinearLayout>(R.id.episodeFavView).setOnClickListener(EpisodeDetailClickListener(1, this))
        }
        if (findViewById<LinearLayout>(R.id.playbackAdjustmentView) != null) {
            findViewById<LinearLayout>(R.id.playbackAdjustmentView).setOnClickListener(EpisodeDetailClickListener(2, this))
        }
        // Both labels are first drawn from the episode's own counts and the current favorites,
        // before any stream emits.
        updateEpisodeCommentView()
        updateFavView()
        var title: String = this.getString(AppR.string.episode_detail_to_channel)
        // An episode without a channel keeps the channel label.
        if (this.mEpisode?.channel != null)
            // Audiobook channels switch the label to the book string.
            if (this.mEpisode?.channel!!.isAudiobook) {
                title = this.getString(AppR.string.episode_detail_to_book)
            }
        val textView: TextView? = findViewById<TextView>(R.id.go_to_podcast)
        if (textView != null) {
            textView.setText(title)
        }
        if (this.mEpisode != null) {
            // For a blank description with no eid, the view is hidden. With an eid, the
            // description is fetched on the io scheduler, mapped by ResultToStatusMapper, and
            // passed on the main thread to DescriptionConsumer or DescriptionErrorConsumer.
            if (this.mEpisode?.description.isNullOrBlank()) {
                if (this.mEpisode?.eid.isNullOrBlank()) {
                    findViewById<ExpandableTextView>(R.id.expandableContainer).setVisibility(View.GONE)
                } else {
                    this.dataManager.api.getEpisodeDesc(this.mEpisode!!.eid).map(ResultToStatusMapper.INSTANCE).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(DescriptionConsumer(this), DescriptionErrorConsumer(this))
                }
            } else {
                findViewById<ExpandableTextView>(R.id.expandableContainer).setVisibility(View.VISIBLE)
                // The description is linkified and parsed as HTML, then toString keeps only its
                // characters, so the view gets plain text.
                findViewById<ExpandableTextView>(R.id.expandableContainer).setText(Html.fromHtml(TextLinkifier.linkify(this.mEpisode?.description)).toString())
            }
            // Duration and size are optional; when either is null, its view keeps whatever the
            // layout holds.
            if (this.mEpisode?.duration != null) {
                findViewById<TextView>(R.id.durationView).setText(TimeFormatter.formatDuration(this.mEpisode?.duration!!, true))
            }
            findViewById<TextView>(R.id.dateView).setText(DateTimeUtils.formatRelativeDate(this.mEpisode?.releaseDate))
            if (this.mEpisode?.size != null) {
                findViewById<TextView>(R.id.sizeView).setText(AppUtils.formatByteSize(this.mEpisode?.size!!))
            }
            findViewById<TextView>(R.id.channelTitleView).setText(this.mEpisode?.channelTitle ?: "")
            findViewById<TextView>(R.id.titleView).setText(this.mEpisode?.title ?: "")
            ImageLoader.loadEpisodeCoverWithListener(this, this.mEpisode!!, findViewById<ImageView>(R.id.coverView), PaletteRequestListener(this))
            // The mark shows only for a payment channel; a missing channel hides it.
            findViewById<ImageView>(R.id.markView).setVisibility(if (this.mEpisode?.channel?.isPaymentChannel == true) View.VISIBLE else View.GONE)
        }
        // These are subscribed in onCreate, so bindToLifecycle disposes them at onDestroy.
        // Playlist changes go to onPlaylistChanged.
        this.mRootStore.observePlaylist().compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer(::onPlaylistChanged), ErrorConsumers.playlistError)
        this.mRootStore.observeDownloadEpisodes().compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(DownloadStatusConsumer(this), ErrorConsumers.downloadError)
        this.mRootStore.observeFavoritedRecords().compose(this.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(FavoritesConsumer(this), ErrorConsumers.favoriteError)
        // The episode manager holds this listener, and through it this activity, until onDestroy
        // removes it.
        this.episodeManager.addDownloadListener(this.mDownloadProgressListener)
        // The request runs only with an episode and a promotion frame in the layout. cid and eid
        // are passed even when null.
        if (this.mEpisode != null && findViewById<FrameLayout>(R.id.promotionFrameLayout) != null) {
            this.dataManager.api.getPromotionInfo(this.mEpisode?.cid, this.mEpisode?.eid).map(ResultTopicMapper.INSTANCE).compose(this.bindUntilEvent(ActivityEvent.DESTROY)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(PromotionInfoHandler<Any>(this) as Consumer<Any>, PromotionInfoErrorLogger<Any>(this))
        }
    }

    /**
     * Switches the playlist button between its added and add states by checking whether this
     * episode's eid is among getAllEids(). For example, eid e1 with playlist eids [e1, e2] shows
     * added_to_playlist. A null or blank eid leaves the button unchanged.
     */
    private fun onPlaylistChanged(playList: Playlist) {
        val eid = this.mEpisode?.eid
        if (!eid.isNullOrBlank()) {
            if (playList.getAllEids().contains(eid)) {
                findViewById<ImageView>(R.id.addPlayListIcon).setImageResource(AppR.drawable.ic_playlist_added)
                findViewById<TextView>(R.id.addPlayListText).setText(AppR.string.added_to_playlist)
            } else {
                findViewById<ImageView>(R.id.addPlayListIcon).setImageResource(AppR.drawable.ic_playlist_add)
                findViewById<TextView>(R.id.addPlayListText).setText(AppR.string.add_to_playlist)
            }
        }
    }

    /**
     * An empty list opens nothing. The list is copied into a new ArrayList before it goes into the
     * dialog's arguments, along with from set to play.
     */
    fun openAddToPlaylistDialog(episodeList: ArrayList<Episode>) {
        val fm: FragmentManager = getSupportFragmentManager()
        if (episodeList.size > 0) {
            val episodes: ArrayList<Episode> = ArrayList<Episode>(episodeList)
            val playlistDialog: AddToPlaylistBottomDialogFragment = AddToPlaylistBottomDialogFragment()
            playlistDialog.setArguments(Bundle().also {
                it.putParcelableArrayList("episodes", episodes)
                it.putString("from", "play")
            })
            // show throws IllegalStateException once state has been saved. The fallback adds the
            // same dialog with commitAllowingStateLoss so it still appears, though that commit is
            // not kept if state is restored.
            try {
                playlistDialog.show(fm, "add to playlist")
            } catch (e: Exception) {
                val tr: FragmentTransaction = fm.beginTransaction()
                tr.add(playlistDialog, "add to playlist")
                tr.commitAllowingStateLoss()
            }
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so no more progress calls reach this activity's views.
        this.episodeManager.removeDownloadListener(this.mDownloadProgressListener)
        super.onDestroy()
    }

    /**
     * A count above zero is appended in parentheses: commentCount 3 gives the comment string
     * followed by (3). Zero or less shows the plain string. The ?. call leaves layouts without the
     * text view untouched.
     */
    fun updateEpisodeCommentView() {
        val episode = this.mEpisode
        if (episode != null) {
            if (episode.commentCount > 0) {
                findViewById<TextView>(R.id.episodeCommentTextView)?.setText(this.getString(AppR.string.comment) + "(" + episode.commentCount + ")")
            } else {
                findViewById<TextView>(R.id.episodeCommentTextView)?.setText(AppR.string.comment)
            }
        }
    }

    /**
     * If this episode's eid is among getFids(1), one is added to likeCount for the user's like and
     * the result is clamped to at least 1; otherwise it is clamped to at least 0. Examples:
     * likeCount 4 and liked gives like(5); likeCount 0 and not liked gives plain like; likeCount
     * -3 and liked gives like(1). The icon and content description follow the same favorited flag.
     */
    fun updateFavView() {
        val episode = this.mEpisode
        if (episode != null && findViewById<LinearLayout>(R.id.episodeFavView) != null) {
            val favorited: Boolean = this.mRootStore.getFavoritedRecords().getFids(1).contains(episode.eid)
            val likeCount: Int = episode.likeCount
            var count: Int
            if (favorited) {
                count = java.lang.Math.max(likeCount + 1, 1)
            } else {
                count = java.lang.Math.max(likeCount, 0)
            }
            if (count > 0) {
                findViewById<TextView>(R.id.episodeFavTextView).setText(this.getString(AppR.string.like) + "(" + count + ")")
            } else {
                findViewById<TextView>(R.id.episodeFavTextView).setText(this.getString(AppR.string.like))
            }
            findViewById<ImageView>(R.id.episodeFavImageView).setVisibility(View.VISIBLE)
            findViewById<ImageView>(R.id.episodeFavImageView).setImageResource(if (favorited) AppR.drawable.ic_liked else AppR.drawable.ic_like)
            findViewById<ImageView>(R.id.episodeFavImageView).setContentDescription(this.getString(if (favorited) AppR.string.liked_description else AppR.string.like_description))
        }
    }

    /**
     * The dialog is filled from the player's current speed, volume boost and skip-silence state
     * before it is shown.
     */
    fun handlePlaybackAdjustmentViewClick(view: View) {
        val dialog = PlaybackSettingsDialog(
                this,
                this.player,
                this.analyticsLogger,
                null)
        dialog.displaySpeed(this.player.getSpeed())
        val boostEnabled: Boolean = this.player.isEnabledVolumeBoost()
        val normalize = dialog.normalizeSwitch
        // The normalize switch may be missing, hence the safe call. When present, it mirrors
        // the volume boost's state.
        normalize?.isChecked = boostEnabled

        val skipSilence: Boolean = this.player.isEnabledSkipSilence()
        dialog.skipSilenceSwitch.isChecked = skipSilence
        // The user_action adjust_clk event is logged every time the dialog is opened.
        dialog.analytics.analytics.logEvent("user_action", "adjust_clk", "")
        dialog.dialog.show()
    }

    /**
     * Returns early when the layout has no promotion frame and hides the frame for a null
     * promotion. Otherwise it logs an impression with the episode's cid (empty when absent) and
     * fills the icon, name and text, plus an optional content image and action button.
     */
    fun updatePromotionView(promotionInfo: PromotionInfo?) {
        if (findViewById<FrameLayout>(R.id.promotionFrameLayout) == null) {
            return
        }
        if (promotionInfo == null) {
            findViewById<FrameLayout>(R.id.promotionFrameLayout).visibility = View.GONE
            return
        }
        val cid = this.mEpisode?.cid ?: ""

        val analyticsLogger = this.analyticsLogger
        // Every call counts as one impression, so calling this twice for the same promotion logs
        // twice.
        analyticsLogger.trackDailyUsageLimit("quaberia_op_imp")
        analyticsLogger.analytics.logEvent("quaberia_op_imp", "p_more", cid)

        findViewById<FrameLayout>(R.id.promotionFrameLayout).visibility = View.VISIBLE
        getGlideRequestManager().load(promotionInfo.pictureUrl).applyThemeRes(AppR.drawable.promotion_account_placeholder).centerInside()
                .into(findViewById<ImageView>(R.id.accountIcon))
        findViewById<TextView>(R.id.accountNameView).text = promotionInfo.name
        findViewById<TextView>(R.id.contentView).text = promotionInfo.content
        // The content image card shows only for a non-empty contentUrl.
        if (!TextUtils.isEmpty(promotionInfo.contentUrl)) {
            findViewById<CardView>(R.id.contentImageViewContainer).visibility = View.VISIBLE
            val contentRequest = getGlideRequestManager().load(promotionInfo.contentUrl)
            contentRequest.applyThemePlaceholder(this)
            contentRequest.fitCenter().into(findViewById<ImageView>(R.id.contentImageView))
        } else {
            findViewById<CardView>(R.id.contentImageViewContainer).visibility = View.GONE
        }
        // The button needs both a non-empty buttonText and a non-empty uri. Its click goes to
        // QuaberiaClickListener with the same cid that was logged for the impression.
        if (!TextUtils.isEmpty(promotionInfo.buttonText) && !TextUtils.isEmpty(promotionInfo.uri)) {
            findViewById<TextView>(R.id.promotionActionButton).visibility = View.VISIBLE
            findViewById<TextView>(R.id.promotionActionButton).text = promotionInfo.buttonText
            findViewById<TextView>(R.id.promotionActionButton).setOnClickListener(QuaberiaClickListener(this, promotionInfo, cid))
        } else {
            findViewById<TextView>(R.id.promotionActionButton).visibility = View.GONE
        }
        // INVISIBLE rather than GONE, so the close view stays hidden but keeps its space in the
        // layout.
        findViewById<ImageView>(R.id.promotionCloseView).visibility = View.INVISIBLE
    }

    /**
     * Receives progress for every download. Only events whose eid equals this episode's eid move
     * the button, so a null eid matches only when mEpisode or its eid is null too. Layouts without
     * the button ignore all events.
     */
    private val mDownloadProgressListener: OnProgressListener = object : OnProgressListener {

        override fun onProgress(eid: String?, progress: Int, currentSize: Long, totalSize: Long) {
            if (findViewById<ProgressImageButton>(R.id.episodeDownloadButton) != null) {
                if (mEpisode?.eid == eid) {
                    findViewById<ProgressImageButton>(R.id.episodeDownloadButton).setProgress(progress)
                }
            }
        }
    }


    /** A tap on an episode already in the playlist offers the playlists to move it to. */
    fun handleEpisodesInPlaylist(episodes: List<Episode>) {
        openAddToPlaylistDialog(ArrayList(episodes))
    }

    /** EpisodeDetailClickListener's and PromotionInfoHandler's entry points. */
    companion object {
        @JvmStatic
        fun updatePromotionView(activity: EpisodeDetailActivity, promotionInfo: PromotionInfo?) = activity.updatePromotionView(promotionInfo)

        @JvmStatic
        fun handleActionClick(activity: EpisodeDetailActivity, view: View) = activity.handlePlaybackAdjustmentViewClick(view)

        /** Taps outside the details, and the way to the channel, leave the screen. */
        @JvmStatic
        fun handleChannelClick(activity: EpisodeDetailActivity) = activity.onExit()
    }
}
