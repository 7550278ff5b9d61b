/*
 * A lock-screen style player screen that shows the episode the injected player holds and lets the
 * user play or pause, skip, seek and change the music volume. The player pushes state through
 * playerStateListener and positions through progressListener, and both redraw the views. onResume
 * reads the current episode and state, then updateEpisodeView fills the views and replays progress
 * through the same progressListener. Both listeners and the volume ContentObserver are registered
 * in onCreateView and removed in onDestroyView, while the time bar listener is attached only
 * between onResume and onPause. A theme stream sets themeBundle, which decides whether the red dot
 * is visible.
 */
package fm.welvilin.locker

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseButton
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.locker.model.ThemeBundle
import fm.welvilin.player.WelviLinPlayer
import fm.welvilin.player.exo.ui.WelviLinTimeBar

import java.io.File

import javax.inject.Inject

import app.data.AnalyticsLogger as AppEventLogger
import app.config.remote.RemoteConfigRepository
import app.core.ui.AppPreferences
import app.store.reducers.RootStore
import app.store.reducers.StateObservables
import app.cache.theme.ThemeRepository.ThemeStats
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import app.lifecycle.ComponentLocator
import app.deeplink.RouteLauncher
import app.toast.ToastUtils
import app.util2.TimeFormatter
import app.image.glide.ImageLoader
import app.ui.WindowUtils
import app.locker.VolumeSeekListener
import app.player.exo.ui.TimeBar
import app.playback.player.Episode2
import app.playback.player.PlayerListener
import app.playback.player.PlayerListenerAdapter

import io.reactivex.android.schedulers.AndroidSchedulers as a

class LockerPlayerFragment : BaseFragment() {

    @Inject
    lateinit var player: WelviLinPlayer

    @Inject
    lateinit var dataManager: RootStore

    @Inject
    lateinit var themeRepository: StateObservables

    @Inject
    lateinit var themeCache: AppEventLogger

    @Inject
    lateinit var preferences: AppPreferences

    @Inject
    lateinit var settingsHelper: RemoteConfigRepository

    /**
     * Set to null by onResume for player states 0 and 4, otherwise to the player's current
     * episode, and replaced by onEpisodeSwitched; while it is null the episode views and progress
     * are left as they are.
     */
    var episode: Episode2? = null

    @BindView(R.id.re)
    lateinit var mImageViewCover: ImageView

    @BindView(R.id.rh)
    lateinit var mTextViewDes: TextView

    @BindView(R.id.s9)
    lateinit var mTextViewTitle: TextView

    @BindView(R.id.apu)
    lateinit var mPositionRegion: View

    @BindView(R.id.s3)
    lateinit var mTextViewPosition: TextView

    @BindView(R.id.rk)
    lateinit var mTextViewDuration: TextView

    @BindView(R.id.t5)
    lateinit var mViewFastRewind: View

    @BindView(R.id.t4)
    lateinit var mViewFastForward: View

    @BindView(R.id.aav)
    lateinit var mButtonPlay: PlayPauseButton

    @BindView(R.id.apc)
    lateinit var mRedhot: ImageView

    @BindView(R.id.s8)
    lateinit var mTimeBar: WelviLinTimeBar

    @BindView(R.id.au3)
    lateinit var mVolumeBar: WelviLinTimeBar

    @BindView(R.id.gh)
    lateinit var mBlankView: View

    /**
     * True while the user drags the time bar, so progress callbacks stop overwriting the position
     * text and bar until the drag ends.
     */
    var seeking = false
    /**
     * Last music stream volume pushed to the volume bar; it starts at 0, so the first observer
     * change with any nonzero volume moves the bar.
     */
    @JvmField
    var lastVolume = 0
    lateinit var audioManager: AudioManager

    /**
     * Stays null until the theme stream emits a non-null state; the red dot is hidden while it is
     * null.
     */
    var themeBundle: ThemeBundle? = null

    companion object{
        @JvmStatic
        fun isEpisodeReady(fragment: LockerPlayerFragment): Boolean{
            // True only for an episode whose fileUrl is non-empty and names an existing file, i.e.
            // a local copy; the player listeners use this to hide the loading spinner for such
            // episodes.
            return fragment.episode != null && !TextUtils.isEmpty(fragment.episode!!.fileUrl) && File(fragment.episode!!.fileUrl).exists()
        }
    }

    override fun injectFragment(component: FragmentComponent) {
        component.inject(this)
    }

    /**
     * No prebuilt view is supplied here; onCreateView inflates getLayoutId itself.
     */
    override fun getContentView(): View? {
        return null
    }

    /**
     * One handler for four views, dispatched on the clicked view's id.
     */
    @OnClick(R.id.apf, R.id.t5, R.id.t4, R.id.aav)
    fun onClickPlayButton(v: View) {
        when (v.id) {
            R.id.aav -> {
                val episode = episode ?: return
                // The current playing flag picks the direction of the toggle: pause if playing,
                // otherwise try to start.
                val loaded = player.isPlaying()
                val episodeMap = dataManager.downloadEpisodes
                if (!loaded) {
                    // A null activeNetworkInfo falls through the elvis to false, so it counts as
                    // no network.
                    val hasNetwork = (activity!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnectedOrConnecting ?: false
                    // With no network and no download there is nothing to play, so only the toast
                    // is shown and the player is not started.
                    if (!hasNetwork && !episodeMap.isDownloaded(episode.eid)) {
                        ToastUtils.showToastResource(R.string.a07)
                        return
                    }
                    // Check whether any Wi-Fi network is connected
                    var isWifiConnected = false
                    val cm = ComponentLocator.app.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                    if (cm != null) {
                        val networks = cm.allNetworks
                        // A null network array becomes an empty loop; a failure for one network is
                        // swallowed, so the remaining networks are still checked.
                        for (n in networks ?: arrayOf()) {
                            try {
                                cm.getNetworkInfo(n)?.let { info ->
                                    if (info.type == ConnectivityManager.TYPE_WIFI) {
                                        // OR keeps the flag true once any Wi-Fi network is
                                        // connected, whatever order the networks come in.
                                        isWifiConnected = isWifiConnected || info.isConnected
                                    }
                                }
                            } catch (t: Throwable) {
                                //ignore
                            }

                        }
                    }
                    // The hint is only advisory; playback still starts on the next step.
                    if (!isWifiConnected && !episodeMap.isDownloaded(episode.eid)) {
                        preferences.showOfflineHint()
                    }

                    player.clickPlay("s")

                } else {
                    player.clickPause("s")
                }
            }
            R.id.t4 -> {
                // Forward jumps 30 × 1000 = 30,000 ms, while rewind below jumps 10,000 ms.
                player.clickFastForward(30 * 1000L, "s")
            }
            R.id.t5 -> {
                player.clickRewind(10 * 1000L, "s")
            }
            R.id.apf -> {
                RouteLauncher.openLockerSettings()
                // The click time is written only when the dot currently qualifies, under the given
                // preference key.
                themeBundle?.let {
                    if (it.shouldShowRedDot(preferences, settingsHelper)) {
                        preferences.setLong("theme_list_redhot_last_click_time", System.currentTimeMillis())
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every registration here is undone in onDestroyView, and removing either half would leave
        // the player or resolver calling into a fragment whose views are gone.
        player.addPlayerListener(playerStateListener)
        player.registerProgress(progressListener)
        // With descendants set to true, any change under Settings.System makes the observer reread
        // the music volume.
        ComponentLocator.app.contentResolver.registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, volumeObserver)
        val view = inflater.inflate(layoutId, container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun onDestroyView() {
        player.removePlayerListener(playerStateListener)
        player.unregisterProgress(progressListener)
        ComponentLocator.app.contentResolver.unregisterContentObserver(volumeObserver)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Detached so no scrub can seek while paused; onResume attaches it again.
        mTimeBar.setListener(null)
    }

    override fun onResume() {
        super.onResume()

        mTimeBar.setListener(timeBarListener)
        val state = player.getPlaybackState()

        // States 0 and 4 mean no episode is shown; any other state takes the player's current
        // episode.
        episode = if (state == 0 || state == 4) {
            null
        } else {
            player.currentEpisode
        }

        updateEpisodeView()

        // The dot is recomputed on every resume, because the click time may have changed in the
        // settings screen.
        themeBundle?.let {
            mRedhot.visibility = if (it.shouldShowRedDot(preferences, settingsHelper)) View.VISIBLE else View.GONE
        } ?: run {
            mRedhot.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBlankView.layoutParams.height = WindowUtils.getStatusBarHeight()
        audioManager = ComponentLocator.app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The time bar doubles as a volume slider, with the maximum volume as its duration and the
        // current volume as its position; for example, max 15 and current 7 put the thumb just
        // under halfway.
        mVolumeBar.setDuration(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).toLong())
        mVolumeBar.setPosition(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toLong())
        mVolumeBar.setListener(VolumeSeekListener(this))
        // Theme updates are tied to the fragment lifecycle and delivered on the main thread, and a
        // null item or state hides the dot.
        themeRepository.observeTheme()
                .compose(bindToLifecycle())
                .observeOn(a.mainThread())
                .subscribe({ data ->
                    if (data == null || data.state == null) {
                        mRedhot.visibility = View.GONE
                    } else {
                        themeBundle = data.state as ThemeBundle
                        mRedhot.visibility = if (themeBundle!!.shouldShowRedDot(preferences, settingsHelper)) View.VISIBLE else View.GONE
                    }
                }, Throwable::printStackTrace)
        themeRepository.transform(ThemeStats(themeCache)).subscribe()

    }

    override fun getLayoutId(): Int {
        return R.layout.gc
    }

    /**
     * The cover always reloads, but an empty channelTitle keeps the previous title text and an
     * empty title falls back to a string resource. Radio makes the time bar and position row
     * INVISIBLE, so they keep their layout space.
     */
    fun updateEpisodeView() {
        episode?.apply {
            ImageLoader.loadImage(context!!, ImageLoader.pickEpisodeCoverUrl(this), smallCoverUrl, mImageViewCover, null)

            val channelTitle = channelTitle
            if (!TextUtils.isEmpty(channelTitle)) {
                mTextViewTitle.text = channelTitle
            }

            if (!TextUtils.isEmpty(title)) {
                mTextViewDes.text = title
            } else {
                mTextViewDes.text = getString(R.string.ip)
            }

            if (isRadio) {
                mTimeBar.visibility = View.INVISIBLE
                mPositionRegion.visibility = View.INVISIBLE
            } else {
                mTimeBar.visibility = View.VISIBLE
                mPositionRegion.visibility = View.VISIBLE
            }

        }
        // The play button and progress are refreshed even when episode is null.
        mButtonPlay.setPlaying(player.isPlaying(), false)
        updateProgress()
    }

    /**
     * Goes through progressListener with fromUser false, so manual refreshes and player callbacks
     * format alike.
     */
    fun updateProgress() {
        episode?.also { episode ->
            progressListener.onProgressChanged(episode, player.getCurrentPosition(), player.getBufferedPosition(), player.getDuration(), false)
        }
    }

    var playerStateListener: PlayerListener = object : PlayerListenerAdapter() {
        override fun onWindowChanged(playbackState: Int, windowIndex: Int) {
            // State 4, or state 0 on the default player, closes the screen. State 3 starts the
            // spinner unless the episode is local. Any other state stops the spinner and refreshes
            // the controls.
            if (playbackState != 4 && !(player.isDefaultPlayer && playbackState == 0)) {
                if (playbackState == 3) {
                    if (!isEpisodeReady(this@LockerPlayerFragment)) {
                        mButtonPlay.setSpinning(true)
                    }
                } else {
                    mButtonPlay.setSpinning(false)
                    mButtonPlay.setPlaying(player.isPlaying(), false)
                    val seekable = player.isSeekable
                    WindowUtils.setViewEnabledState(mViewFastForward, seekable)
                    WindowUtils.setViewEnabledState(mViewFastRewind, seekable)
                    mTimeBar.setEnabled(seekable)
                    updateProgress()
                }
            } else {
                // Stops the underlying player, then finishes the host (cast to
                // LockerPlayerActivity) with no transition animation, unless it is already
                // finishing.
                player?.let {
                    it.currentPlayer.stop()
                }

                if (activity != null) {
                    val activity = activity as LockerPlayerActivity
                    if (!activity.isFinishing) {
                        activity.finish()
                        activity.overridePendingTransition(0, 0)
                    }
                }
            }
        }

        // Only the seek controls and play button change here; the episode text and cover are
        // refreshed by onEpisodeSwitched.
        override fun onEpisodeChanged(episode: Episode2) {
            val seekable = player.isSeekable
            WindowUtils.setViewEnabledState(mViewFastForward, seekable)
            WindowUtils.setViewEnabledState(mViewFastRewind, seekable)
            mTimeBar.setEnabled(seekable)
            mButtonPlay.setPlaying(player.isPlaying(), false)
        }

        override fun onEpisodeSwitched(now: Episode2?, prev: Episode2?) {
            // A null new episode is ignored, so the last one stays on screen.
            if (now != null) {
                episode = now
                updateEpisodeView()
            }
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            // The spinner shows only while loading a non-local episode.
            if (isLoading && !isEpisodeReady(this@LockerPlayerFragment)) {
                mButtonPlay.setSpinning(true)
            } else {
                mButtonPlay.setSpinning(false)
            }
        }
    }

    var progressListener: WelviLinPlayer.OnProgressChanged = object : WelviLinPlayer.OnProgressChanged {
        override fun onProgressChanged(episode: Episode2, mPosition: Long, mBufferedPosition: Long, duration: Long, fromUser: Boolean) {
            // Radio returns before any view is touched, so the duration, position and bar keep
            // their earlier values.
            if (episode.isRadio) {
                /// Do not update seek bar when playing radio
                return
            }

            // The value is Long.MIN_VALUE + 1, and it is shown as "--:--:--".
            val text = if (duration == -9223372036854775807L) "--:--:--" else TimeFormatter.format(duration)
            mTextViewDuration.text = text
            var position = mPosition
            // Clamp, so 61,000 with a 60,000 duration becomes 60,000; with the sentinel duration
            // any position clamps to the sentinel and then shows "00:00:00".
            if (position > duration) {
                position = duration
            }

            val progressText = if (position == -9223372036854775807L) "00:00:00" else TimeFormatter.format(position)
            if (!seeking) {
                mTextViewPosition.text = progressText
                mTimeBar.setPosition(position)
            }
            var bufferedPosition = mBufferedPosition
            // For a local file the buffer bar is drawn full, e.g. at 60,000 for a 60,000 ms
            // episode.
            if (player.hasEpisodeInBuffer()) {
                bufferedPosition = duration
            }
            mTimeBar.setBufferedPosition(bufferedPosition)
            mTimeBar.setDuration(duration)
            mTimeBar.update()
        }
    }

    var timeBarListener: TimeBar.TimeBarListener = object : TimeBar.TimeBarListener {
        override fun onScrubStart(timeBar: TimeBar) {
            seeking = true
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            // The text follows the finger, but no seek happens until the drag stops.
            mTextViewPosition.text = TimeFormatter.format(position)
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            // Cleared first so the next progress callback redraws; a cancelled drag just snaps
            // back on that callback.
            seeking = false
            if (!canceled) {
                player?.let {
                    it.seekTo(position, true)
                }
            }
        }
    }

    /**
     * Handler() binds callbacks to the thread that builds the fragment, and self notifications are
     * delivered too.
     */
    var volumeObserver: ContentObserver = object : ContentObserver(Handler()) {
        override fun deliverSelfNotifications(): Boolean {
            return true
        }

        override fun onChange(selfChange: Boolean, uri: Uri?) {
            super.onChange(selfChange, uri)
        }

        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            val currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
            // The bar moves and relayouts only when the volume really differs from lastVolume.
            if (currentVolume != lastVolume) {
                lastVolume = currentVolume
                mVolumeBar.setPosition(lastVolume.toLong())
                mVolumeBar.requestLayout()
            }
        }
    }
}

// A station (radio) cannot be sought; an episode can
private val WelviLinPlayer.isSeekable: Boolean
    get() = currentEpisode != null && !isPlayingRadio()

// An episode played from its downloaded file is wholly in the buffer
private fun WelviLinPlayer.hasEpisodeInBuffer(): Boolean =
        currentEpisode?.fileUrl?.let { !TextUtils.isEmpty(it) && File(it).exists() } == true

// Tells the user that the episode streams over the mobile network (no Wi-Fi, not downloaded)
private fun AppPreferences.showOfflineHint() {
    // Raised on each qualifying play click, so repeated clicks repeat the toast.
    ToastUtils.showToastResource(R.string.locker_stream_hint)
}
