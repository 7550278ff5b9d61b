/*
 * Shows a full-screen player for a radio episode and drives it through the shared player. onCreate
 * picks the episode, then fills the title, description, type and cover views and registers a
 * player listener and timer callback; onDestroy removes both. Player callbacks switch the spinner,
 * the doze tips and the play/pause button, and sleep-timer callbacks show the remaining time. The
 * cover's dominant color is pushed to the store and painted on the background and status bar. A
 * fast downward fling or the back key closes the screen with an exit animation.
 */
package fm.welvilin.audio.radio.podcast.ui.play.radio

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.trello.rxlifecycle3.android.FragmentEvent
import app.lifecycle.ComponentLocator
import app.data.AnalyticsLogger as WelviLinEventLogger
import fm.welvilin.audio.radio.podcast.data.event.SleepTimeEvent
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode
import app.data.store.EpisodePlayer as PlayerHelper
import app.data.store.ReloadTask
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import k.a.a.a.a.b.a.player.PlaybackState2 as PlaybackState
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import fm.welvilin.audio.radio.podcast.ui.play.sleeptime.SleepTimeBottomSheetDialogFragment
import app.deeplink.AppUtils
import app.image.glide.GlideApp
import app.ui.radio.FavoriteStateConsumer
import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseButton
import app.toast.ToastUtils
import app.util2.TimeFormatter
import app.palette.PaletteHelper
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.WelviLinPlayer
import fm.welvilin.player.PlayerConfig
import app.playback.player.PlayerListenerAdapter
import fm.welvilin.player.utils.playback.WelviLinPlayerException
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.android.synthetic.main.by.*
import timber.log.Timber

/**
 * Opened through the "/app/radio_player" route; it also receives the player's sleep-timer
 * callbacks as its ITimerCallback.
 */
@Route(path = "/app/radio_player")
class WelvilinRadioActivity : KtBaseActivity(), WelviLinPlayer.ITimerCallback {

    @Inject
    lateinit var playerHelper: PlayerHelper

    @Inject
    lateinit var welvilinEventLogger: WelviLinEventLogger

    /**
     * Filled by the generated injector from the "event_source" extra and passed on when onCreate
     * starts a new episode.
     */
    @Autowired(name = "event_source")
    lateinit var eventSource: String

    /**
     * When true, onCreate shows whatever the player already holds instead of starting the store's
     * first episode; a saved instance state also forces it to true.
     */
    @JvmField
    @Autowired(name = "is_from_external")
    var isRestore = false

    @Inject
    lateinit var storeHelper: StoreHelper

    override fun injectActivity(component: ActivityComponent?) {
        component?.inject(this)
    }

    /**
     * Registered in onCreate and removed in onDestroy, so these callbacks only update views while
     * this activity exists.
     */
    private val playerListener: PlayerListenerAdapter = object : PlayerListenerAdapter() {
        override fun onLoadingChanged(isLoading: Boolean) {
            if (isLoading) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // Code 4, or code 0 on the default player, shows the doze tips; any other code hides them
        // and resyncs the spinner with the player's loading flag.
        override fun onWindowChanged(code: Int, index: Int) {
            if (player == null) return
            if (code == 4 || (player.isDefaultPlayer && code == 0)) {
                showDozeTips()
            } else {
                hideDozeTips()
                if (player.isLoading()) showLoading()
                else hideLoading()
            }
            updatePlayPauseButton()
        }

        override fun onPlayerError(error: WelviLinPlayerException) {

        }
    }

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun layoutResId(): Int {
        return R.layout.by
    }

    /**
     * Episode shown on this screen; it stays null when neither path in onCreate yields one, and
     * the playback and favorite clicks then do nothing.
     */
    var radioEpisode: RadioEpisode? = null

    /**
     * Kept so onDestroy can hide the sleep-timer sheet; replaced each time the alarm button is
     * tapped.
     */
    private var sleepTimeDialogFragment: SleepTimeBottomSheetDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.z, R.anim.`as`)
        // Tablets hide the system bars entirely, while phones only lay the content out behind
        // them.
        if (isTabletLayout) {
            hideSystemBar()
        } else {
            radioRoot.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        }
        title = ""

        supportActionBar?.run {
            setHomeAsUpIndicator(R.drawable.x3)
        }

        // A saved bundle carries true here (see onSaveInstanceState), so an activity recreated
        // after rotation keeps the running episode instead of restarting playback.
        isRestore = savedInstanceState?.getBoolean("SWITCH_ORIENTATION") ?: isRestore
        player.addPlayerListener(playerListener)
        player.addTimerCallback(this)

        val radioEpisodes = mRootStore.commentState.radioEpisodes
        val currentEpisode = player.currentEpisode
        // The restore path takes the player's current episode only if it is a RadioEpisode. The
        // fresh path takes the store's first radio episode and calls playRadioEpisode only when
        // its eid differs from the playing one, so reopening the screen for the station already
        // playing does not restart the stream.
        if (isRestore) {
            if (currentEpisode is RadioEpisode) {
                radioEpisode = currentEpisode
            }
        } else {
            if (!radioEpisodes.isNullOrEmpty()) {
                radioEpisode = radioEpisodes.get(0)
                if (currentEpisode == null || !TextUtils.equals(
                        currentEpisode.eid,
                        radioEpisode?.eid
                    )
                ) {
                    playerHelper.playRadioEpisode(this, radioEpisode, eventSource)
                }
            }
        }
        // With no cover URL, or with no episode at all, the fixed fallback color is applied
        // directly; otherwise the color comes from coverLoadedListener once the image loads.
        radioEpisode?.let {
            if (!TextUtils.isEmpty(it.coverUrl)) {
                GlideApp.with(this).loadUrl(radioEpisode?.coverUrl)
                    .placeholder(R.drawable.a20)
                    .centerCrop().listener(coverLoadedListener)
                    .into(coverImage)
            } else {
                updateVibrantColor(-7829368)
            }
            radioTitle.text = radioEpisode?.radioTitle ?: ""
            radioDes.setText(radioEpisode?.des ?: "")
            radioType.text = radioEpisode?.type ?: "LIVE"
            if (player.isPlayingOrBuffering()) {
                radioDoze.visibility = View.GONE
            }
            // Same rule as onWindowChanged, with states 4 and 0 showing the doze tips, but here
            // state 0 does not depend on the default player.
            val playbackState = player.getPlaybackState()
            if (playbackState != 4 && playbackState != 0)
                hideDozeTips()
            else showDozeTips()
            updatePlayPauseButton()
        } ?: updateVibrantColor(-7829368)


        // Favorite-record changes reach FavoriteStateConsumer on the main thread until the
        // lifecycle ends, and errors are dropped.
        mRootStore.observeFavoritedRecords()
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FavoriteStateConsumer<Any>(this), { })
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.ab, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return when (item?.itemId) {
            // Selecting ce is reported as handled without any further action.
            R.id.ce -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        radioRoot?.postDelayed({
            finishWithTransition()
        }, 0)
        super.onBackPressed()
    }

    override fun onDestroy() {
        player.removePlayerListener(playerListener)
        player.removeTimerCallback(this)
        sleepTimeDialogFragment?.hide()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Marks the bundle so the next onCreate takes the restore path.
        outState.putBoolean("SWITCH_ORIENTATION", true)
        super.onSaveInstanceState(outState)
    }

    /**
     * Pausing happens at once. Starting needs an active or connecting network, otherwise a toast
     * is shown. When PlayerConfig asks for a stream notice, the player is paused and a dialog is
     * shown with ReloadTask and noOpPause as its choices.
     */
    fun onPlaybackButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (player == null) return

        radioEpisode ?: return

        if (!player.isPlaying()) {
            val connectivityManager = applicationContext.getSystemService("connectivity") as ConnectivityManager
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                ToastUtils.showToastResource(R.string.a07)
                return
            }
            if (PlayerConfig.isNeedStreamTips(applicationContext)) {
                player.clickPause("rad_ply")
                playerHelper.showStreamDialog(
                    this,
                    "rad_ply",
                    ReloadTask(playerHelper, "rad_ply"),
                    playerHelper::noOpPause
                )
            } else {
                player.clickPlay("rad_ply")
            }
        } else {
            player.clickPause("rad_ply")
        }
    }

    @SuppressLint("CheckResult")
    fun onAlarmButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        player ?: return
        val bgColor = latestVibrantColor
        sleepTimeDialogFragment = SleepTimeBottomSheetDialogFragment().apply {
            val arg = Bundle()
            arg.putInt("bgColor", bgColor)
            arg.putBoolean("isRadio", true)
            arguments = arg
        }
        val fm = supportFragmentManager

        try {
            sleepTimeDialogFragment?.lifecycle()
                ?.subscribe {
                    if (it == FragmentEvent.DETACH) {
                        if (isTabletLayout) {
                            hideSystemBar()
                        }
                    }
                }
            sleepTimeDialogFragment?.show(fm, "SleepTime Dialog")
        } catch (e: Throwable) {
            val fragmentTransaction = fm.beginTransaction()
            fragmentTransaction.add(sleepTimeDialogFragment!!, "SleepTime Dialog")
            fragmentTransaction.commitAllowingStateLoss()
        }
    }

    /**
     * Last color applied by updateVibrantColor; it starts at the same fallback used when no cover
     * exists and is read when the sleep-timer sheet opens.
     */
    var latestVibrantColor = -7829368

    /**
     * Toggles the favorite state of the shown episode, setting an empty cityId to a fixed value
     * first. The two analytics calls run only when radioId is non-empty, and radioId becomes the
     * event label.
     */
    fun onFavoriteButtonClicked(view: View) {
        radioEpisode?.let { episode ->
            if (TextUtils.isEmpty(episode.cityId)) {
                episode.cityId = "00000"
            }
            storeHelper.getFavoriteStore().toggleEpisode(episode)
            if (!TextUtils.isEmpty(episode.radioId)) {
                val source = episode.radioId!!
                welvilinEventLogger.trackDailyUsageLimit("favorite")
                welvilinEventLogger.analytics.logEvent(
                    "favorite",
                    "radio_play",
                    source
                )
            }
        }
    }

    override fun onSleepTimerStarted() {

    }

    /**
     * Runs on each timer update: the remaining time is shown only while it is positive, and an
     * UPDATE event with that time is posted on the event bus for any subscribers.
     */
    override fun onSleepTimerUpdate() {
        player ?: return
        val timeLeft = player.getSleepTimerTimeLeft()
        radioAlarmTime?.run {
            visibility = if (timeLeft > 0) View.VISIBLE else View.INVISIBLE
        }
        radioAlarmTime?.text = TimeFormatter.format(timeLeft)

        eventBus.post(SleepTimeEvent(SleepTimeEvent.SleepTimeState.UPDATE, timeLeft))
    }

    override fun onSleepTimerReset() {
        radioAlarmTime?.run {
            visibility = View.INVISIBLE
        }
    }

    override fun onSleepTimerAlmostExpired() {

    }

    override fun onSleepTimerExpired() {
        radioAlarmTime?.visibility = View.INVISIBLE
    }

    /**
     * The cover ripple and the play icon follow isPlaying. The spinner is flipped only when it
     * disagrees with isLoading. Without a player, the button is disabled.
     */
    private fun updatePlayPauseButton() {
        playbackButton?.run {
            player?.let { p ->
                val isPlaying = p.isPlaying()
                if (isPlaying) {
                    coverAnim?.startRippleAnimation()
                } else {
                    coverAnim?.stopRippleAnimation()
                }
                setPlaying(isPlaying, false)
                val isSpinning = this.isSpinning
                if (isSpinning != p.isLoading()) {
                    setSpinning(!isSpinning)
                }
            } ?: kotlin.run {
                WindowUtils.setViewEnabledState(playbackButton, false)
            }
        }
    }

    private fun showLoading() {
        playbackButton?.setSpinning(true)
    }

    private fun hideLoading() {
        playbackButton?.setSpinning(false)
    }

    private fun showDozeTips() {
        radioDoze.visibility = View.VISIBLE
        radioType.visibility = View.GONE
    }

    private fun hideDozeTips() {
        radioDoze.visibility = View.GONE
        radioType.visibility = View.VISIBLE
    }

    /**
     * Both callbacks return false, so Glide still sets the drawable on coverImage. On success, the
     * dominant color is computed asynchronously and applied on the main thread, and palette errors
     * are ignored.
     */
    private val coverLoadedListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            val bitmap = AppUtils.drawableToBitmap(resource)
            Timber.d("onResourceReady")
            PaletteHelper.getDominantColorAsync(bitmap)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ color -> updateVibrantColor(color) }, { })

            return false
        }
    }

    /**
     * Only onFling acts; every other callback returns false, so taps and scrolls fall through to
     * the views.
     */
    private val gesDetector = GestureDetectorCompat(ComponentLocator.app, object : GestureDetector.OnGestureListener {

        override fun onShowPress(e: MotionEvent) {

        }

        override fun onDown(e: MotionEvent): Boolean {
            return false
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return false
        }

        override fun onLongPress(e: MotionEvent) {

        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            return false
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
            // A fast downward swipe closes the player
            if (e1 != null && e2 != null
                && radioRoot != null
                && velocityY > barHeightPx
            ) {
                // The fling must exceed barHeightPx in vertical velocity and also travel downward
                // by more than touchSlop pixels. An upward fling gives a negative distance and
                // never passes this check.
                if (e2.rawY - e1.rawY > touchSlop) {
                    radioRoot.postDelayed({
                        finishWithTransition()
                    }, 0)
                    return true
                }
            }
            return false
        }
    })

    private fun finishWithTransition() {
        finish()
        overridePendingTransition(R.anim.`as`, R.anim.a1)
    }

    /**
     * Gestures are examined only while the root is scrolled to the top. A consumed fling keeps the
     * event from reaching the child views.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (
            radioRoot.scrollY == 0 && gesDetector.onTouchEvent(ev)
        ) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun updateVibrantColor(vibrantColor: Int) {
        // Saves the color with the episode's radioId in the root store's playback state, then
        // tints the wave, the card and the status bar, and records the color for later sheets.
        mRootStore.transform(PlaybackState.EpisodeProgress(radioEpisode?.radioId, vibrantColor))
            .subscribe()
        radioWave.setBackgroundColor(vibrantColor)
        cardView.setBackgroundColor(vibrantColor)
        cardView.setCardBackgroundColor(vibrantColor)
        latestVibrantColor = vibrantColor
        WindowUtils.applyStatusBarColor(this, vibrantColor)
    }


    private fun hideSystemBar() {
        // Sticky immersive fullscreen with navigation hidden; fitsSystemWindows is cleared and a
        // new layout is requested so the content extends under the hidden bars.
        radioRoot.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
        radioRoot.fitsSystemWindows = false
        radioRoot.requestLayout()
    }

}

// The stream notice's "no" choice: nothing more to do
private fun PlayerHelper.noOpPause() {
}

/**
 * Looked up again on each access instead of being cached; it is null when the view is missing, and
 * callers use safe calls.
 */
private val WelvilinRadioActivity.playbackButton: PlayPauseButton?
    get() = findViewById(R.id.playbackButton)
