/*
 * Drives the mini player bar, a collapsible strip that shows the current episode's title, cover,
 * progress and a play/pause button. Player state reaches it through PlayerCallback for listener
 * events and through onProgressChanged for position ticks. Both are registered in onResume and
 * removed in onPause, and three store streams are subscribed in onViewCreated. These paths lead
 * into refreshUi, updatePlayState or updateProgress, which share currentEpisode and the injected
 * player. The bar is shown by giving mContainer a fixed height and hidden by setting that height
 * to 0, and taps or upward flings open the full player screen.
 */
package fm.welvilin.audio.radio.podcast.ui.play

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import butterknife.BindView
import butterknife.ButterKnife
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.trello.rxlifecycle3.android.FragmentEvent
import dagger.internal.Preconditions
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import fm.welvilin.audio.radio.podcast.data.event.UIChangeType
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode
import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus
import fm.welvilin.audio.radio.podcast.ui.base.BasePlaybarFragment
import fm.welvilin.audio.radio.podcast.ui.views.MarqueeTextView
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.config.LiveContext
import fm.welvilin.player.WelviLinPlayer
import fm.welvilin.player.PlayerConfig
import fm.welvilin.player.utils.playback.WelviLinPlayerException
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import k.a.a.a.a.b.a.player.ListItemStyle
import k.a.a.a.a.b.a.player.PlaybackState2
import app.ui.play.listeners.PlaybackErrorHandler
import app.rater.AppRater
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.data.wallet.ThemeManager
import app.toast.ToastUtils
import app.store.reducers.MediaFocusSource
import app.store.reducers.RootStore
import app.playback.event.UiChangeEvent
import app.core.ui.AppPreferences
import app.data.store.EpisodePlayer
import app.data.store.PlayLoginCallback
import app.data.store.ResetTask
import app.lifecycle.ComponentLocator
import app.di.component.AdapterSubcomponent
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import app.di.component.AppComponentImpl
import app.util2.TimeFormatter
import app.image.glide.ImageLoader
import app.palette.PaletteHelper
import app.ui.Throttler
import ads.event.AdCacheManager
import app.playback.player.Episode2
import app.playback.player.PlayerListenerAdapter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

class MiniPlayerFragment : BasePlaybarFragment(), WelviLinPlayer.OnProgressChanged {

    companion object {
        val TAG = MiniPlayerFragment::class.java.simpleName
    }

    /**
     * Episode the bar displays; null keeps the bar hidden. It is rewritten from the player by
     * refreshUi, onResume and the listener callbacks, and openEpisodeDetail falls back to the
     * player's episode when it is null.
     */
    var currentEpisode: Episode2? = null
    /**
     * Colors received from store palette updates, keyed by the style's title; savePaletteColor
     * checks it before using a freshly extracted color.
     */
    val colorCache = HashMap<String, Int>()

    @Inject
    lateinit var download: RootStore

    @Inject
    lateinit var player: WelviLinPlayer

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var playbackHelper: EpisodePlayer

    @Inject
    lateinit var colorHelper: Throttler

    @Inject
    lateinit var dialogHelper: AppRater

    @Inject
    lateinit var sessionManager: MediaFocusSource

    @BindView(R.id.nf)
    lateinit var currentPlaylist: ImageView
    @BindView(R.id.y5)
    lateinit var mButtonPlay: PlayPauseButton
    @BindView(R.id.y6)
    lateinit var mButtonPlayLayout: View
    @BindView(R.id.abf)
    lateinit var mContainer: LinearLayout
    @BindView(R.id.yt)
    lateinit var mCover: ImageView
    @BindView(R.id.seek_bar)
    lateinit var mSeekBar: SeekBar
    @BindView(R.id.ap1)
    lateinit var mTime: TextView
    @BindView(R.id.ap2)
    lateinit var mTitle: MarqueeTextView
    @BindView(R.id.aau)
    lateinit var playBarClose: View
    @BindView(R.id.abg)
    lateinit var playerBarContent: View

    @Inject
    lateinit var eventBus: RxEventBus
    @Inject
    lateinit var adManager: AdCacheManager
    @Inject
    lateinit var dataManager: DataManager
    @Inject
    lateinit var contentEventLogger: ContentEventLogger

    /**
     * Read once when the fragment is constructed, so ComponentLocator.app must already be set.
     * onFling uses it as the minimum vertical travel in pixels.
     */
    val touchSlop = ViewConfiguration.get(ComponentLocator.app).scaledTouchSlop
    val gestureDetector: GestureDetectorCompat

    val paletteListener = PaletteListener(this)
    val playerCallback = PlayerCallback()

    override fun layoutResId() = R.layout.fw

    /**
     * Minimum upward fling speed in pixels per second, set in onCreateView as the integer part of
     * the screen density times 400. For example, density 2.75 truncates to 2, giving 800.
     */
    var flingThreshold: Int = 0
    /**
     * Tracks whether the close button is showing, so the margin animation and visibility change in
     * updatePlayState run once per transition rather than on every status update.
     */
    var playBarCloseVisible: Boolean = false

    /**
     * The detector is built here instead of in onCreateView, so it exists before any touch reaches
     * onTouch. Only onFling consumes events, and every other callback returns false or does
     * nothing.
     */
    init {
        gestureDetector = GestureDetectorCompat(ComponentLocator.app!!, object : GestureDetector.OnGestureListener {
            override fun onDown(event: MotionEvent): Boolean {
                return false
            }

            override fun onFling(downEvent: MotionEvent?, upEvent: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // an upward fling opens the player
                if (velocityY < -flingThreshold) {
                    // The fling counts only if the finger rose by more than touchSlop between the
                    // down and up events. A fast but tiny flick fails this check, and a missing
                    // down event ends the check with false.
                    val distance = (downEvent ?: return false).rawY - upEvent.rawY
                    if (distance > touchSlop) {
                        openEpisodeDetail()
                        return true
                    }
                }
                return false
            }

            override fun onLongPress(motionEvent: MotionEvent) {

            }

            override fun onScroll(motionEvent: MotionEvent?, motionEvent1: MotionEvent, v: Float, v1: Float): Boolean {
                return false
            }

            override fun onShowPress(motionEvent: MotionEvent) {

            }

            override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
                return false
            }
        })
    }

    /**
     * Animates the start margin of playerBarContent from start to end over 300 ms with
     * ease-in/out. Each frame goes through updateBarMargin, so updatePlayState uses it to open or
     * close room for the close button.
     */
    fun animateBarMargin(start: Float, end: Float) {
        val a = ValueAnimator.ofFloat(start, end)
        a.interpolator = AccelerateDecelerateInterpolator()
        a.duration = 300
        a.addUpdateListener { updateBarMargin(it) }
        a.start()
    }

    /**
     * Converts a player position into seek bar progress and the time label. It returns early when
     * the fragment is detached, since it reads resources and views.
     */
    fun updateProgress(position: Long, duration: Long) {
        if (!isAdded) {
            return
        }

        // A negative duration is treated as 0, and the position is capped at the duration. For
        // example, position 90000 with duration 60000 becomes 60000, so the bar is full.
        val max = Math.max(duration, 0L)
        val pos = Math.min(position, max)

        val percent = pos.toFloat() / max
        if (mSeekBar != null) {
            mSeekBar.progress = (percent * mSeekBar.max).toInt()
        }
        var text: String
        // While playback is interrupted, the label shows a fixed string and the title stops
        // scrolling. Otherwise the marquee is restored, with endless repeats, only if it was
        // switched off.
        if (player.isInterrupted()) {
            text = getString(R.string.a2x)
            mTitle.ellipsize = TextUtils.TruncateAt.END
            mTitle.marqueeRepeatLimit = 0
        } else {
            if (mTitle.ellipsize !== TextUtils.TruncateAt.MARQUEE) {
                mTitle.ellipsize = android.text.TextUtils.TruncateAt.MARQUEE
                mTitle.marqueeRepeatLimit = -1
            }
            val radioChannel = currentEpisode
            // Radio episodes show their type (or "LIVE" when empty), prefixed by the elapsed time
            // and two spaces once the position is above 0. Other episodes show "elapsed / total".
            if (radioChannel != null && radioChannel.isRadio && (radioChannel is RadioEpisode)) {
                var type = radioChannel.type
                if (TextUtils.isEmpty(type)) {
                    type = "LIVE"
                }
                text = type
                if (pos > 0) {
                    var position1 = TimeFormatter.formatTime(pos)
                    position1 = position1 + "  " + type
                    text = position1
                }
            } else {
                var position1 = TimeFormatter.formatTime(pos)
                position1 = position1 + " / " + TimeFormatter.formatTime(max)
                text = position1
            }
        }

        // Status 4 overrides whichever label was built above.
        if (player.getCurrentStatus() == 4) {
            text = resources.getString(R.string.a34)
        }
        mTime.text = text
    }

    fun updateBarMargin(animator: ValueAnimator) {
        val layoutParams = playerBarContent.layoutParams as RelativeLayout.LayoutParams
        // The animator produces floats, which are truncated to whole pixels. Assigning
        // layoutParams back makes the view lay out again.
        layoutParams.marginStart = (animator.animatedValue as Float).toInt()
        playerBarContent.layoutParams = layoutParams
    }

    /**
     * Stores the user's choice to close the bar, which keeps refreshUi and updateBarVisibility
     * from showing it. It then runs the animated collapse in setBarVisible.
     */
    fun onCloseClicked(view: View) {
        preferences.setBoolean("pref_show_play_bar_close", true)

        setBarVisible(true)
    }

    fun onMediaFocusChanged(focus: MediaFocus) {
        updateBarVisibility()
    }

    fun onLiveContextChanged(liveContext: LiveContext) {
        refreshUi()
    }

    /**
     * In the dark theme the palette color is shaded with alpha 0.6, otherwise with 0. The same
     * color fills both the container and the cover background.
     */
    fun onPaletteUpdated(paletteShown: ListItemStyle) {
        colorCache.put(paletteShown.title, paletteShown.color)

        val dark = ThemeManager.isDarkTheme(requireContext())

        val alpha = if (dark) 0.6f else 0.0f
        val i = AppUtils.shadeColor(paletteShown.color, dark, alpha)
        mContainer.setBackgroundColor(i)
        mCover.setBackgroundColor(i)
    }

    // Member injection from the application component
    override fun injectFragment(subcomponent: FragmentComponent) {
        // Fills every injected field by hand from the app component behind the subcomponent; the
        // cast fails for any other FragmentComponent. Each getter result goes through
        // Preconditions.checkNotNull, which throws on null, while colorHelper is newly
        // constructed.
        val appComponent = (subcomponent as AppComponentImpl.AdapterSubcomponentImpl).appComponent
        val dataManager = appComponent.getDataManager()
        Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method")
        this.dataManager = dataManager
        val logger = appComponent.getEventLogger()
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method")
        this.contentEventLogger = logger
        val rootStore = appComponent.getStoreState()
        Preconditions.checkNotNull(rootStore, "Cannot return null from a non-@Nullable component method")
        download = rootStore
        val welviLinPlayer = appComponent.getWelviLinPlayer()
        Preconditions.checkNotNull(welviLinPlayer, "Cannot return null from a non-@Nullable component method")
        player = welviLinPlayer
        val appPreferences = appComponent.getAppPreferences()
        Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method")
        preferences = appPreferences
        val episodePlayer = appComponent.getEpisodePlayer()
        Preconditions.checkNotNull(episodePlayer, "Cannot return null from a non-@Nullable component method")
        playbackHelper = episodePlayer
        colorHelper = Throttler()
        val appRater = appComponent.getAppRater()
        Preconditions.checkNotNull(appRater, "Cannot return null from a non-@Nullable component method")
        dialogHelper = appRater
        val focusSource = appComponent.getMediaFocusSource()
        Preconditions.checkNotNull(focusSource, "Cannot return null from a non-@Nullable component method")
        sessionManager = focusSource
        val bus = appComponent.getEventBus()
        Preconditions.checkNotNull(bus, "Cannot return null from a non-@Nullable component method")
        eventBus = bus
        val adCacheManager = appComponent.getAdCacheManager()
        Preconditions.checkNotNull(adCacheManager, "Cannot return null from a non-@Nullable component method")
        adManager = adCacheManager
    }

    /**
     * Called for each progress tick while registered in onResume; only position and duration are
     * used.
     */
    override fun onProgressChanged(episode: Episode2, position: Long, buffer: Long, duration: Long, same: Boolean) {
        updateProgress(position, duration)
    }

    override fun getPlayBarView() : View?= null

    /**
     * Collapses the bar. With true, it slides mContainer down by its measured height and then
     * resets the translation and sets the height to 0; with false, it sets the height to 0 at
     * once. Both paths post a CLOSE event, but a bar already at height 0 returns first, so a
     * repeated hide posts nothing.
     */
    fun setBarVisible(visible: Boolean) {
        if (mContainer == null || (mContainer!!.layoutParams as ViewGroup.LayoutParams).height == 0) {
            return
        }
        if (visible) {
            val animator = ObjectAnimator.ofFloat(mContainer, "translationY", 0.0f, mContainer!!.measuredHeight.toFloat())
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    // Translation is reset before the height goes to 0, so the next expand in
                    // updateBarVisibility starts from an untranslated view.
                    mContainer!!.translationY = 0f
                    (mContainer!!.layoutParams as ViewGroup.LayoutParams).height = 0
                    mContainer!!.requestLayout()
                }

                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationStart(animator: Animator) {

                }
            })
            animator.start()
        } else {
            (mContainer!!.layoutParams as ViewGroup.LayoutParams).height = 0
            mContainer!!.requestLayout()
        }

        postUiChange(false)
    }

    /**
     * Returns until ButterKnife has bound the button. It syncs the play icon and the spinner with
     * the player, toggling the spinner only when its state differs from isLoading.
     */
    fun updatePlayState(status: Int) {
        if (!this::mButtonPlay.isInitialized) {
            return
        }
        val pb = mButtonPlay
        pb.setPlaying(player.isPlayingOrBuffering(), false)

        val spinning = pb.isSpinning
        if (spinning != player.isLoading()) {
            pb.setSpinning(!spinning)
        }

        val state = player.getPlaybackState()
        // Status 2, 3 or 4 reveals the close button and animates the content margin out to the bar
        // dimension. Any other status fades the button out and animates the margin back to 0.
        if (status == 2 || status == 3 || status == 4) {
            if (!playBarCloseVisible && isAdded) {
                animateBarMargin(0f, requireContext().resources.getDimensionPixelOffset(R.dimen.gd).toFloat())

                playBarClose.visibility = View.VISIBLE
                playBarCloseVisible = true
            }
        } else {
            if (playBarCloseVisible && isAdded) {
                val anim = AlphaAnimation(1f, 0f)
                anim.duration = 300
                playBarClose.startAnimation(anim)
                playBarClose.visibility = View.GONE

                animateBarMargin(requireContext().resources.getDimensionPixelOffset(R.dimen.gd).toFloat(), 0f)

                playBarCloseVisible = false
            }
        }
    }

    fun onBarClicked(view: View) {
        openEpisodeDetail()
    }

    /**
     * Posts CREATE or CLOSE on the event bus with the host activity. Nothing is posted while the
     * fragment has no activity.
     */
    fun postUiChange(visible: Boolean) {
        var uiChangeType: UIChangeType? = null
        val activity = activity
        if (activity != null) {
            if (visible) {
                uiChangeType = UIChangeType.CREATE
            } else {
                uiChangeType = UIChangeType.CLOSE
            }
            eventBus.post(UiChangeEvent(activity, uiChangeType!!))
        }
    }

    fun onContentClicked(view: View) {
        openEpisodeDetail()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every creation of the fragment, passing the context that is available at this
        // point.
        dialogHelper.requestInAppReview(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutResId(), container, false)
        ButterKnife.bind(this, view)

        if (isAdded) {
            // Guarded by isAdded because resources needs an attached fragment; if detached,
            // flingThreshold stays 0 and any upward fling past touchSlop opens the player.
            flingThreshold = resources.displayMetrics.density.toInt() * 400
        }

        playBarClose.setOnClickListener { onCloseClicked(it) }
        // Both play views share playerCallback, whose onClick acts only when the tapped view is
        // mButtonPlay.
        mButtonPlay.setOnClickListener(playerCallback)
        mButtonPlayLayout.setOnClickListener(playerCallback)

        mContainer.setOnClickListener { onBarClicked(it) }
        playerBarContent.setOnClickListener { onContentClicked(it) }

        // Touches on the container go to the gesture detector. Because onDown returns false, taps
        // still reach the click listener on the same view.
        mContainer.setOnTouchListener { v, event -> onTouch(v, event) }

        // The playlist icon is set here only for a non-radio episode already known at creation;
        // onResume sets it again for any episode.
        val e = currentEpisode
        if (e != null && !e.isRadio) {
            when (player.playbackMode) {
                3 ->
                    currentPlaylist.setImageResource(R.drawable.a_h)

                1 ->
                    currentPlaylist.setImageResource(R.drawable.a_l)

                else ->
                    currentPlaylist.setImageResource(R.drawable.a_j)
            }
        }

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Unregisters exactly what onResume registered, so no player callbacks touch the views while
     * the fragment is paused.
     */
    override fun onPause() {
        super.onPause()
        player.removePlayerListener(playerCallback!!)
        player.unregisterProgress(this)
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()

        // do not show play bar when playing is end.
        if (player != null) {
            if (player.getPlaybackState() == 4) {
                currentEpisode = null
            } else {
                currentEpisode = player.currentEpisode
            }
        }
        // The UI is refreshed and synced with the current status and position before the listeners
        // are added, so the bar is up to date without waiting for the first event.
        refreshUi()

        updatePlayState(player.getCurrentStatus())
        if (player != null) {
            updateProgress(player.getCurrentPosition(), player.getDuration())
        }

        player.addPlayerListener(playerCallback)
        player.registerProgress(this)

        when (player.playbackMode) {
            3 -> currentPlaylist.setImageResource(R.drawable.a_h)
            1 -> currentPlaylist.setImageResource(R.drawable.a_l)
            else -> currentPlaylist.setImageResource(R.drawable.a_j)
        }
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each stream is bound to the fragment lifecycle and delivered on the main thread, and its
        // errors are ignored. The live context is debounced by 200 ms, so a burst of changes
        // triggers one refreshUi.
        download.observeCommentState()
            .compose(bindToLifecycle<ListItemStyle>())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onPaletteUpdated(it) }, { })

        LiveConfig.instance.observeLiveContext()
                .compose(bindToLifecycle<LiveContext>())
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onLiveContextChanged(it) }, { })

        sessionManager.focusStream()
                .compose(bindToLifecycle<MediaFocus>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onMediaFocusChanged(it) }, { })
    }

    fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(motionEvent)
    }

    override fun isFullscreen(): Boolean {
        return false
    }

    fun openPlayer() {
        openEpisodeDetail()
    }

    /**
     * Uses the player's episode when none is cached, and does nothing if both are null. Radio
     * episodes go to the radio player route in a new task; others open the episode player, tagged
     * with the last click source or else the stored "episode_clk_from" value, which defaults to
     * "bar".
     */
    fun openEpisodeDetail() {
        if (currentEpisode == null) {
            currentEpisode = player.currentEpisode
        }

        val radioChannel = currentEpisode
        if (radioChannel != null) {
            if (((radioChannel is RadioEpisode))) {
                ARouter.getInstance()
                        .build("/app/radio_player")
                        .withBoolean("is_from_external", true)
                        .withString("event_source", "rad_b")
                        .withTransition(R.anim.z, R.anim.a1)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .navigation()
            } else {
                var source = contentEventLogger.lastClickFrom
                if (TextUtils.isEmpty(source)) {
                    source = contentEventLogger.appPrefs.getString("episode_clk_from", "bar")
                }
                RouteLauncher.openEpisodePlayer(source)
            }
        }
    }

    /**
     * Reloads currentEpisode from the player and, when the bar may be shown, updates the title,
     * the playlist icon visibility and the cover. It always finishes with updateBarVisibility, so
     * clearing the episode is enough to hide the bar.
     */
    fun refreshUi() {
        if (!isAdded) {
            return
        }

        val ctx = context
        currentEpisode = player.currentEpisode
        // Once playback has ended (state 4) the bar stays hidden, as onResume and onWindowChanged
        // intend when they clear the episode.
        if (player.getPlaybackState() == 4) currentEpisode = null
        val radioChannel = player.currentEpisode
        val episode = currentEpisode

        val playBarClose = preferences.isShowPlayBarClose
        val bar_gone = mContainer.layoutParams.height == 0
        // Same conditions as in updateBarVisibility apart from the media focus mode. An empty
        // title leaves the previous text in place.
        if (ctx != null && episode != null && !LiveConfig.instance.isLiveReady && !preferences.isShowPlayBarClose) {
            if (!TextUtils.isEmpty(episode.title)) {
                mTitle.text = episode.title
            }
            if (((episode is RadioEpisode))) {
                currentPlaylist.visibility = View.INVISIBLE
            } else {
                currentPlaylist.visibility = View.VISIBLE
            }

            try {
                // The cover load reports to paletteListener, which tints the bar from the image.
                // Any exception thrown by the load call is ignored.
                ImageLoader.loadEpisodeCoverWithListener(ctx, episode, mCover, paletteListener)
            } catch (e: Exception) {
            }

        }
        updateBarVisibility()
    }

    /**
     * The bar is shown only with an episode, live not ready, the close preference off and Default
     * media focus. Expanding happens only from height 0, so CREATE is posted once per show.
     */
    fun updateBarVisibility() {
        val episode = currentEpisode
        val show = (episode != null && !LiveConfig.instance.isLiveReady &&
                !preferences.isShowPlayBarClose && sessionManager.currentFocus().mode === MediaFocus.Mode.Default)

        if (show && mContainer != null && mContainer!!.layoutParams.height == 0) {
            mContainer!!.layoutParams.height =
                    requireContext().resources.getDimensionPixelOffset(R.dimen.gd)
            mContainer!!.requestLayout()

            postUiChange(true)
        } else if (!show) {
            setBarVisible(false)
        }
    }

    inner class PlayerCallback : PlayerListenerAdapter(), View.OnClickListener {

        /**
         * Errors flagged as ignored are dropped. Offline with a current episode that is not
         * downloaded gives the no-network toast; otherwise radio gets its own toast and everything
         * else goes to PlaybackErrorHandler.
         */
        override fun onPlayerError(err: WelviLinPlayerException) {
            if (err.isIgnored) {
                return
            }

            val downloadRepository = download.getDownloadEpisodes()

            val ce = player.currentEpisode
            var netOn = false
            val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val nwi = cm.activeNetworkInfo
            if (nwi != null && nwi.isConnectedOrConnecting) {
                netOn = true
            }
            if (!netOn && (ce != null && !downloadRepository.isDownloaded(ce.eid))) {
                ToastUtils.showToastResource(R.string.a2t)
            } else {
                if (ce != null && ce.isRadio) {
                    ToastUtils.showToastResource(R.string.a8i)
                } else {
                    PlaybackErrorHandler.showPlaybackError(err)
                }
            }
        }

        /**
         * State 4 clears the episode and hides the bar. State 1 turns the close preference off so
         * a new playback can show the bar again. Every state then updates the play button and the
         * progress label.
         */
        override fun onWindowChanged(playbackState: Int, window: Int) {
            if (player != null) {
                when (playbackState) {
                    4 -> {
                        // do not show play bar when playing is end.
                        currentEpisode = null
                        refreshUi()
                    }
                    1 -> {
                        preferences.setBoolean("pref_show_play_bar_close", false)
                        this@MiniPlayerFragment.refreshUi()
                    }
                    else -> { }
                }

                updatePlayState(playbackState)
                updateProgress(player.getCurrentPosition(), player.getDuration())
            }
        }

        /**
         * The tick from the timer is ignored; the check is whether the player is playing at that
         * moment.
         */
        fun isPlayable(tick: Long): Boolean {
            return player.isPlaying()
        }

        override fun onPositionDiscontinuity() {
        }

        override fun onEpisodeChanged(episode: Episode2?) {
            // Compares by reference, so only a different episode object triggers a refresh.
            if (currentEpisode !== episode) {
                currentEpisode = episode
                refreshUi()
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            // Follows the player's loading flag directly, in addition to the check done in
            // updatePlayState.
            mButtonPlay.setSpinning(isLoading)
        }

        /**
         * Runs only through the 600 ms timer in onClick, after playback has started.
         */
        fun resumeRetry(tick: Long) {
            dialogHelper.showRatingPrompt(activity)
        }

        override fun onEpisodeSwitched(oldEpisode: Episode2?, newEpisode: Episode2?) {
            if (oldEpisode != null) {
                currentEpisode = oldEpisode
                refreshUi()
            }
        }

        /**
         * Pausing reports source "b", or "rad_b" for radio, and then offers the pause
         * interstitial, which opens the player once it finishes. Playing first requires a network
         * connection or a downloaded episode. It may stop at the stream tips dialog, and it
         * restarts an ended non-radio episode from 0 before calling clickPlay.
         */
        override fun onClick(view: View) {
            if (view == mButtonPlay) {
                if (player.isPlayingOrBuffering()) {
                    val pauseSource = "rad_b"
                    val e = currentEpisode
                    val isRadio = e != null && e.isRadio

                    player.clickPause(if (!isRadio) "b" else pauseSource)

                    (activity)?.let { activity ->
                        adManager.getInterstitialAdCache(
                            "ad_stitial_play_pause", activity
                        )?.tryShowAd { openPlayer() }
                    }
                } else {
                    // network check
                    val download = download.getDownloadEpisodes()
                    val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val nwi = cm.activeNetworkInfo
                    // With no network, only a downloaded current episode may continue; otherwise a
                    // toast is shown and the click ends.
                    if (nwi == null || !nwi.isConnectedOrConnecting) {//no network
                        if (currentEpisode == null || !download.isDownloaded(currentEpisode!!.eid)) {//no local
                            ToastUtils.showToastResource(R.string.a07)
                            return
                        }
                    }

                    // Streaming playback can be held back by the stream tips dialog, which
                    // receives the same source tag as clickPlay. Playback is then left to that
                    // dialog's callback.
                    if (currentEpisode == null || !download.isDownloaded(currentEpisode!!.eid)) {//no local
                        if (PlayerConfig.isNeedStreamTips(requireContext())) {//show stream tips
                            val sourceStringFrame = "rad_b"
                            val e = currentEpisode
                            val isRadio = e != null && e.isRadio

                            val ctx = context
                            playbackHelper.showStreamDialog(ctx, if (!isRadio) "b" else sourceStringFrame, PlayLoginCallback(playbackHelper, ctx, "", if (!isRadio) "b" else sourceStringFrame), ResetTask.INSTANCE)
                            return
                        }
                    }

                    val state = player.getCurrentStatus()
                    val ps = player.getPlaybackState()
                    val isLiveStreaming = (currentEpisode != null && currentEpisode!!.isRadio)

                    val playSource = "rad_b"
                    val isRadio = currentEpisode != null && currentEpisode!!.isRadio

                    if (!isLiveStreaming) {
                        // do seek action
                        if (ps == 4 && player.currentEpisode != null) {
                            val window = player.getCurrentWindowIndex()
                            player.seekTo(Math.max(window, 0), 0L, "b")
                        }
                    }

                    player.clickPlay(if (!isRadio) "b" else playSource)

                    // Waits 600 ms and shows the rating prompt only if playback is running by
                    // then. The timer is disposed if the fragment pauses first.
                    Observable.timer(600, TimeUnit.MILLISECONDS)
                            .compose(bindUntilEvent<Long>(FragmentEvent.PAUSE))
                            .observeOn(AndroidSchedulers.mainThread())
                            .filter { isPlayable(it) }
                            .subscribe({ resumeRetry(it) }, { })
                }
            }
        }
    }

    /**
     * Glide listener for the cover load in refreshUi. It derives the cover's dominant color and
     * stores it for the episode, and both callbacks return false so Glide still handles the image
     * and the failure itself.
     */
    class PaletteListener(val fragment: MiniPlayerFragment) : RequestListener<Drawable> {

        companion object {
            @JvmStatic
            fun logPaletteError(e: Throwable?) {
                Timber.e("palette utils error!")
            }
        }

        /**
         * A color cached under the episode's eid takes priority over the extracted one. If the
         * chosen value equals either of the two listed constants, the extracted color is used
         * instead. The result is sent to the store, which can feed it back through
         * onPaletteUpdated.
         */
        fun savePaletteColor(color: Int) {
            val episode = fragment.currentEpisode
            if (episode != null) {
                val color1 = if (fragment.colorCache[episode.eid] != null) fragment.colorCache[episode.eid]!! else color
                val updateColor = if (color1 == -0x777778 || color1 == -0x555556) color else color1
                fragment.download.transform(PlaybackState2.EpisodeProgress(episode.eid, updateColor)).subscribe()
            }
        }

        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            return false
        }

        @SuppressLint("CheckResult")
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            // Color extraction runs asynchronously and is disposed when the fragment's view is
            // destroyed. Failures are only logged.
            PaletteHelper.getDominantColorAsync(AppUtils.drawableToBitmap(resource))
                    .compose(fragment.bindUntilEvent<Int>(FragmentEvent.DESTROY_VIEW))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ savePaletteColor(it) }, { logPaletteError(it) })
            return false
        }
    }

}

/**
 * Shows the cached interstitial when one is ready and runs [callback] once it is dismissed; with no
 * ad to show, [callback] runs at once (the mini player opens the player either way).
 */
private fun fm.welvilin.ad.InterstitialAdCache.tryShowAd(callback: (() -> Unit)?) {
    // When the cached ad is not shown, the callback runs at once; a null callback means nothing
    // runs in either case.
    if (!showMoPubInterstitialAd(callback)) {
        callback?.invoke()
    }
}
