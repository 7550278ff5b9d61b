/*
 * Shows a collapsible mini bar for the current meditation, with its title, cover, play/pause
 * button, close button and countdown timer. Four Rx streams bound to the view lifecycle drive it:
 * media focus and live config changes re-run processMeditationBar, data changes refresh the title,
 * cover and play state, and timer events start or stop a one-second ticker held in disposable. The
 * bar is shown by setting the container height to minVelocity and hidden by setting it to zero,
 * and each change posts a UiChangeEvent on the event bus. The stored pref_show_play_bar_close flag
 * is set by the close button and cleared when playback starts, and it keeps the bar hidden while
 * true. Taps and fast upward flings on the container open the full meditation player.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation.minibar

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.RelativeLayout
import androidx.core.view.GestureDetectorCompat
import app.lifecycle.ComponentLocator
import fm.welvilin.audio.radio.podcast.data.event.UIChangeType
import app.playback.event.UiChangeEvent
import app.core.ui.AppPreferences as PreferencesHelper
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination
import fm.welvilin.audio.radio.podcast.data.model.MeditationMusic
import app.store.reducers.MediaFocusSource as MultimediaStore
import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BasePlaybarFragment
import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseButton
import app.meditation.minibar.MiniBarTimerConsumer
import app.meditation.minibar.TimerErrorLogger
import app.image.glide.GlideApp
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import app.ui.WindowUtils
import fm.welvilin.common.util.ext.math.roundToSecond
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.meditation.manager.MeditationManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.android.synthetic.main.fv.*

class MiniMeditationBarFragment : BasePlaybarFragment() {

    // Records whether the close button is shown and the content slid to the gd offset, so the data
    // stream slides only when the playing state changes.
    private var isShowCloseButton = false

    @Inject
    internal lateinit var preferencesHelper: PreferencesHelper
    @Inject
    internal lateinit var meditationManager: MeditationManager
    @Inject
    internal lateinit var preferencesManager: PreferencesManager

    @Inject
    internal lateinit var multimediaStore: MultimediaStore

    @Inject
    internal lateinit var eventBus: RxEventBus

    override fun injectFragment(component: FragmentComponent?) {
        component?.inject(this)
    }

    override fun layoutResId(): Int = fm.welvilin.audiobook.radio.podcastz.R.layout.fv

    override fun getMainScrollableView(): View? = null

    override fun shouldLogScreen(): Boolean = false


    // Does nothing when the height is already zero, so no duplicate CLOSE event is posted. With
    // animation, the container slides down by its measured height and the height is zeroed only
    // when the animation ends, while the CLOSE event is posted at once.
    internal fun hideMeditationBar(animation: Boolean) {
        if (meditationBarContainer.layoutParams.height != 0) {
            if (animation) {
                val animator = ObjectAnimator.ofFloat(meditationBarContainer, "translationY", 0f, meditationBarContainer.measuredHeight.toFloat())
                animator.addListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(animation: Animator?) {}

                    override fun onAnimationEnd(animation: Animator?) {
                        // Resets the translation so the next expand starts from the resting
                        // position.
                        meditationBarContainer.translationY = 0f
                        meditationBarContainer.layoutParams.height = 0
                        meditationBarContainer.requestLayout()
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationStart(animation: Animator?) {}

                })
                animator.start()
            } else {
                meditationBarContainer.layoutParams.height = 0
                meditationBarContainer.requestLayout()
            }
            notifyUIChange(false)
        }
    }

    // Posts CREATE or CLOSE with the host activity; nothing is posted while no activity is
    // attached.
    private fun notifyUIChange(create: Boolean) {
        activity?.let {
            eventBus.post(UiChangeEvent(it, if (create) UIChangeType.CREATE else UIChangeType.CLOSE))
        }
    }

    override fun onDestroyView() {
        // Stops the countdown ticker so it no longer writes to views that are being destroyed.
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks visibility without animation, because focus, live state or the close
        // preference may have changed while paused.
        processMeditationBar(false)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // PlayBarClickListener treats index 0 as the close action and 1 as play/pause.
        play_bar_close.setOnClickListener(PlayBarClickListener(0, this))
        image_button_play_layout.setOnClickListener(PlayBarClickListener(1, this))
        meditationBarContainer.setOnClickListener(CollapseClickListener)
        // When the detector returns false, the event falls through to the view's own handling,
        // which still delivers taps to CollapseClickListener.
        meditationBarContainer.setOnTouchListener(object :View.OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return gesDetector.onTouchEvent(event)
            }
        })

        // Any change of media focus re-runs the show/hide decision.
        multimediaStore.focusStream()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    processMeditationBar(false)
                }, ErrorLogger.mediaErrorHandler)

        // throttleFirst passes at most one live-context emission per 200 ms window and drops the
        // rest.
        LiveConfig.instance.observeLiveContext()
                .compose(bindToLifecycle())
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    processMeditationBar(false)
                }, ErrorLogger.liveErrorHandler)

        meditationManager.observeDataChanged()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Runs before the state check below; updateMediaUI has its own isAdded guard.
                    updateMediaUI(it.newData)

                    if (isAdded && !isDetached) {
                        val isPlaying = meditationManager.isPlaying
                        (image_button_play as PlayPauseButton).setPlaying(isPlaying, false)

                        // Playing fades out the close button and slides the content back from the
                        // gd offset to 0; paused slides it out to gd and shows the close button.
                        // isShowCloseButton keeps each slide from repeating on later emissions
                        // with the same state.
                        if (isPlaying) {
                            if (isAdded && !isDetached && isShowCloseButton) {
                                val alphaAnimation = AlphaAnimation(1f, 0f).apply {
                                    duration = 300
                                }
                                play_bar_close.startAnimation(alphaAnimation)
                                play_bar_close.visibility = View.GONE
                                slideView(context!!.resources.getDimensionPixelOffset(fm.welvilin.audiobook.radio.podcastz.R.dimen.gd).toFloat(), 0f)
                                isShowCloseButton = false
                            }
                        } else {
                            if (isAdded && !isDetached && !isShowCloseButton) {
                                slideView(0f, context!!.resources.getDimensionPixelOffset(fm.welvilin.audiobook.radio.podcastz.R.dimen.gd).toFloat())
                                play_bar_close.visibility = View.VISIBLE
                                isShowCloseButton = true
                            }
                        }

                        // Starting playback clears an earlier close, so processMeditationBar may
                        // show the bar again.
                        if (isPlaying && preferencesHelper.isShowPlayBarClose) {
                            preferencesHelper.setBoolean("pref_show_play_bar_close", false)
                        }
                        processMeditationBar(false)
                    }
                }, ErrorLogger.dataErrorHandler)

        meditationManager.observeTimer()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    when (it.action) {
                        // UPDATE stops any ticker and shows static text; a missing duration
                        // becomes -1, which formatTimerText renders as placeholders.
                        MeditationManager.TimerInfo.Action.UPDATE -> {
                            disposable?.dispose()
                            timerTextView?.text = formatTimerText(meditationManager.remainingTime, preferencesManager.meditationPlayerTimerDuration
                                    ?: -1)
                        }
                        MeditationManager.TimerInfo.Action.START -> {
                            val startTime = meditationManager.remainingTime
                            disposable?.dispose()
                            // The total duration goes to MiniBarTimerConsumer inside a LongRef.
                            val timerMax = Ref.LongRef()
                            timerMax.element = preferencesManager.meditationPlayerTimerDuration ?: -1
                            if (startTime != Long.MAX_VALUE && startTime > 0 && timerMax.element != Long.MAX_VALUE && timerMax.element > 0) {
                                // Emits 0, 1, 2, ... every second, starting at once, with a count
                                // of startTime in seconds passed through roundToSecond; 90000 ms
                                // becomes 90.0 before rounding.
                                disposable = Observable.intervalRange(0, (startTime / 1000.0).roundToSecond(), 0, 1, TimeUnit.SECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(MiniBarTimerConsumer(this, startTime, timerMax), TimerErrorLogger.INSTANCE)
                            } else {
                                // An unknown or non-positive remaining time or duration shows the
                                // placeholder and starts no ticker.
                                timerTextView.text = "--:-- / --:--"
                            }
                        }
                        MeditationManager.TimerInfo.Action.COMPLETION -> {
                            // COMPLETION stops the ticker and passes -1 values so the placeholder
                            // text is shown.
                            disposable?.dispose()
                            timerTextView?.text = formatTimerText(-1L, -1L)
                        }
                        else -> {}
                    }
                }, ErrorLogger.timerErrorHandler)
    }

    // Converts milliseconds to seconds via roundToSecond, then builds text with hours only when
    // non-zero and minutes and seconds padded to two digits: 3725000 ms gives h=1, m=2, s=5 and
    // "1:02:05", while 65000 ms gives "01:05".
    private fun getTimeFormatString(timer: Long): String {
        val time = (timer.toDouble() / 1000.0).roundToSecond()
        val h = time / 3600
        val m = time % 3600 / 60
        val s = time % 60
        val sb = StringBuilder()
        if (h > 0) {
            sb.append(h).append(":")
        }
        if (m < 10) {
            sb.append("0")
        }
        sb.append(m).append(":")
        if (s < 10) {
            sb.append("0")
        }
        sb.append(s)
        return sb.toString()
    }

    // Subscription of the one-second ticker; replaced on each START and disposed on UPDATE,
    // COMPLETION and view destruction.
    private var disposable: Disposable? = null


    // Fling speed threshold in pixels per second: density times 400, so at density 2 an upward
    // fling must exceed 800. Falls back to 160 times 400 when the density is unavailable.
    private val contentHeight = ((ComponentLocator.app?.resources?.displayMetrics?.density
            ?: 160f) * 400).toInt()
    // Minimum upward finger travel in pixels, taken from the system touch slop, that a fling
    // needs.
    private val minFlingSlop = ViewConfiguration.get(ComponentLocator.app).scaledTouchSlop
    // processMeditationBar uses this as the expanded bar height.
    private val minVelocity = WindowUtils.dipToPx(48)

    private val gesDetector = GestureDetectorCompat(ComponentLocator.app, object : GestureDetector.OnGestureListener {

        override fun onLongPress(e: MotionEvent?) {}

        override fun onShowPress(e: MotionEvent?) {}

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            return false
        }

        override fun onDown(e: MotionEvent?): Boolean {
            return false
        }

        // velocityY is negative for upward motion, so only an upward fling faster than
        // contentHeight that also travelled more than minFlingSlop upward opens the player;
        // anything else is left unhandled.
        override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (velocityY < -contentHeight) {
                if (e1.rawY - e2.rawY > minFlingSlop) {
                    RouteLauncher.openMeditationPlayer(false)
                    return true
                }

            }
            return false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            return false
        }
    })

    private fun formatTimerText(time: Long, timerMax: Long): String {
        // Any unknown (Long.MAX_VALUE) or non-positive value turns the whole text into the
        // placeholder, so one half is never shown alone.
        return if (time == Long.MAX_VALUE || time <= 0 || timerMax == Long.MAX_VALUE || timerMax <= 0) {
            "--:-- / --:--"
        } else "${getTimeFormatString(time)} / ${getTimeFormatString(timerMax)}"
    }


    // Uses the combination's own title when present; otherwise joins the non-blank item titles
    // with " + ", so items "Rain", blank and "Bells" give "Rain + Bells". A null item list gives
    // an empty title.
    private fun updateMediaUI(meditation: MeditationCombination) {
        if (!isAdded) {
            return
        }

        if (meditation.title.isNullOrBlank()) {
            val list = meditation.meditationItemList ?: ArrayList<MeditationMusic>()
            val title = StringBuilder()
            list.forEach {
                if (!it.title.isNullOrBlank()) {
                    if (title.isNotBlank()) {
                        title.append(" + ")
                    }
                    title.append(it.title)
                }
            }
            text_view_title.text = title
        } else {
            text_view_title.text = meditation.title
        }

        context?.let {
            // A blank or missing image shows the default drawable; otherwise Glide loads it
            // center-cropped with that drawable as placeholder.
            if (meditation.image.isNullOrBlank()) {
                image_view_cover.setImageResource(R.drawable.ic_meditation_bar)
            } else {
                GlideApp.with(it)
                        .load(meditation.image)
                        .placeholder(R.drawable.ic_meditation_bar)
                        .centerCrop()
                        .into(image_view_cover)
            }
        }
    }

    // Shows the bar only when live is not ready, media focus is in Meditation mode and the user
    // has not closed it; every other case collapses it without animation.
    private fun processMeditationBar(animate: Boolean) {
        if (isAdded) {
            if (!LiveConfig.instance.isLiveReady && multimediaStore.currentFocus().mode === MediaFocus.Mode.Meditation) {
                val cPlay = preferencesHelper.isShowPlayBarClose
                if (!cPlay) {
                    val layoutParams = meditationBarContainer.layoutParams
                    // Only a collapsed bar is expanded, so repeated calls post CREATE once per
                    // show.
                    if (layoutParams.height == 0) {
                        layoutParams.height = minVelocity
                        // When animating, the bar starts offset by its height and slides up to 0;
                        // every call in this class passes false.
                        if (animate) meditationBarContainer.translationY = minVelocity.toFloat()
                        meditationBarContainer.requestLayout()
                        if (animate) ObjectAnimator.ofFloat(meditationBarContainer, "translationY", meditationBarContainer.measuredHeight.toFloat(),0f).start()
                        notifyUIChange(true)
                    }
                } else {
                    hideMeditationBar(false)
                }
            } else {
                hideMeditationBar(false)
            }
        }
    }

    // Animates the content view's start margin from startX to endX over 300 ms; updates are
    // skipped once the view is gone.
    private fun slideView(startX: Float, endX: Float) {
        ValueAnimator.ofFloat(startX, endX).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            addUpdateListener {
                player_bar_content?.let {
                    val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.marginStart = (animatedValue as Float).toInt()
                    player_bar_content.layoutParams = layoutParams
                } ?: return@addUpdateListener
            }
            start()
        }
    }

    /** The logger PlayBarClickListener logs the play button with. */
    val analyticsLogger get() = pageTracker

    companion object {
        /** The timer text MiniBarTimerConsumer shows on each tick. */
        @JvmStatic
        fun formatTimerText(fragment: MiniMeditationBarFragment, time: Long, timerMax: Long): String =
                fragment.formatTimerText(time, timerMax)
    }
}
