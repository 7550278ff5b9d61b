/*
 * Shows a compact bar for the live room the user has joined, driven by the live-context stream
 * from LiveConfig. While the context is live-ready, processLiveContextChanged expands the bar to
 * contentHeight, shows the room name, starts the indicator animation and a 500 ms ticker that
 * refreshes the elapsed-time text, and loads the room cover through Glide. Once the cover loads,
 * its dominant colour is passed on to LiveBarColorConsumer. Otherwise the bar collapses to zero
 * height and the ticker and animation stop. The ticker is also created in onResume and dropped in
 * onPause, and taps or an upward fling open the room or leave it.
 */
package fm.welvilin.live.ui.minibar
import app.di.component.liveManager
import app.di.component.singleClickUtil
import app.di.component.rootStore
import app.di.component.preferencesHelper
import app.di.component.playerHelper
import app.di.component.contentEventLogger
import app.di.component.analyticsLogger

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.GestureDetectorCompat

import butterknife.ButterKnife

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import fm.welvilin.audiobook.radio.podcastz.R
import app.ui.empty.ColorPalette
import app.deeplink.AppUtils
import app.deeplink.RouteLauncher
import app.lifecycle.ComponentLocator
import app.di.component.AppComponentImpl
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import fm.welvilin.audio.radio.podcast.ui.base.BasePlaybarFragment
import fm.welvilin.audio.radio.podcast.ui.views.MarqueeTextView
import app.util2.TimeFormatter
import app.ui.WindowUtils
import app.image.glide.GlideRequestManager as GlideRequests
import app.palette.PaletteHelper
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.config.LiveContext
import k.a.i.h.palette.LiveBarColorConsumer
import k.a.i.h.palette.PaletteErrorLogger

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class MiniLiveControlBarFragment : BasePlaybarFragment() {

    @Inject lateinit var liveManager: LiveManager

    /**
     * The component must be an AdapterSubcomponentImpl, or the cast throws. Only pageTracker and
     * liveManager are stored; the other lookups are only null-checked and their results are
     * discarded.
     */
    override fun injectFragment(component: FragmentComponent) = (component as AppComponentImpl.AdapterSubcomponentImpl).run {
        pageTracker = appComponent.analyticsLogger() ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        appComponent.contentEventLogger() ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        appComponent.playerHelper() ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        appComponent.preferencesHelper() ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        appComponent.rootStore() ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        appComponent.singleClickUtil() ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
        liveManager = appComponent.liveManager() ?: throw NullPointerException("Cannot return null from a non-@Nullable component method")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(layoutResId(), container, false)
        ButterKnife.bind(this, view)
        return view
    }

    override fun layoutResId(): Int = fm.welvilin.audiobook.radio.podcastz.R.layout.fu

    override fun getMainScrollableView(): View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Action code 0 leaves the joined room and code 1 opens it; see ActionClickListener.
        requireView().findViewById<LinearLayout>(R.id.leaveRoom).setOnClickListener(ActionClickListener(0, this))
        requireView().findViewById<LinearLayout>(R.id.liveBarContainer).setOnClickListener(ActionClickListener(1, this))
        // On the up event a true from onFling consumes it, so a fling that opens the room does not
        // also fire the click listener.
        requireView().findViewById<LinearLayout>(R.id.liveBarContainer).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return gesDetector.onTouchEvent(event)
            }
        })

        val indicator = requireView().findViewById<ImageView>(R.id.indicator)

        // The indicator's drawable must be an AnimationDrawable, or this cast throws.
        indicatorAnimator = indicator.drawable as AnimationDrawable

        // Context changes are applied on the main thread because processLiveContextChanged touches
        // views; stream errors are swallowed by IgnoreErrorConsumer.
        disposables.add(LiveConfig.observeLiveContext()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<LiveContext> {
                    processLiveContextChanged(this, it)
                }, IgnoreErrorConsumer)
        )

    }

    override fun shouldLogScreen(): Boolean = false


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.dispose()
        // The ticker is disposed here but the field is not cleared.
        durationDisposable?.dispose()
        indicatorAnimator?.stop()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        durationDisposable?.dispose()
        // Clearing the field lets processLiveContextChanged see that no ticker is running and
        // start a new one on the next live-ready event.
        durationDisposable = null
    }

    override fun onResume() {
        super.onResume()
        // The ticker starts on every resume, whatever the live state; onBackpressureDrop skips
        // ticks while the main thread is still busy with earlier ones.
        durationDisposable = Flowable.interval(500, TimeUnit.MILLISECONDS)
                .onBackpressureDrop()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                    updateAll(this)
                }, DurationErrorLogger)
    }

    private var indicatorAnimator: AnimationDrawable? = null

    private var durationDisposable: Disposable? = null

    /**
     * Start of the stay in the room, in epoch milliseconds; it stays 0 until a live-ready context
     * arrives.
     */
    private var joinedRoomTime = 0L

    /**
     * The density is truncated before multiplying: density 2.75 becomes 2, giving 800 px/s. Needs
     * an attached context, or context!! throws.
     */
    private val mMinVelocity by lazy { 400 * context!!.applicationContext.resources.displayMetrics.density.toInt() }

    private val mMinFlingSlop by lazy { ViewConfiguration.get(context!!.applicationContext).scaledTouchSlop }

    /**
     * Collapsed height is 0, and the bar is expanded to this value; without a context it falls
     * back to 48 dp converted to pixels.
     */
    private val contentHeight by lazy {
        context?.resources?.getDimensionPixelOffset(fm.welvilin.audiobook.radio.podcastz.R.dimen.gd) ?: WindowUtils.dipToPx(48)
    }

    /**
     * Both callbacks return false, so Glide still puts the result or error into the ImageView
     * itself.
     */
    private val coverLoadedListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean = false

        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            // Once the cover arrives, its dominant colour is worked out asynchronously and
            // delivered on the main thread to LiveBarColorConsumer, which holds this fragment.
            val bitmap = AppUtils.drawableToBitmap(resource)
            disposables.add(
                    PaletteHelper.getDominantColorAsync(bitmap)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(LiveBarColorConsumer<Int>(this@MiniLiveControlBarFragment), PaletteErrorLogger.INSTANCE)
            )
            return false
        }
    }


    /**
     * Uses the application context from ComponentLocator, so the detector does not hold the
     * activity.
     */
    private val gesDetector by lazy {
        GestureDetectorCompat(ComponentLocator.app, object : GestureDetector.OnGestureListener {
            override fun onShowPress(e: MotionEvent) {

            }

            override fun onDown(e: MotionEvent): Boolean {
                return false
            }

            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                return false
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }

            override fun onLongPress(e: MotionEvent) {

            }

            // A fast upward swipe on the bar opens the live room
            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Negative velocityY means an upward swipe. Example: velocityY -1200 with
                // mMinVelocity 800 passes; rawY going from 900 to 700 gives offsetY 200, which
                // must also exceed the touch slop.
                if (velocityY < -mMinVelocity) {
                    val offsetY = e1.rawY - e2.rawY
                    if (offsetY > mMinFlingSlop) {
                        openLiveRoom(this@MiniLiveControlBarFragment)
                        return true
                    }
                }
                return false
            }
        })
    }

    private fun updateDuration() {
        val durationText: String

        // With joinedRoomTime set to Long.MAX_VALUE the difference is negative, so the label is
        // cleared rather than showing a bogus time.
        val duration = System.currentTimeMillis() - joinedRoomTime
        durationText =
                if (duration > 0) {
                    TimeFormatter.formatDuration(duration)
                } else ""

        requireView().findViewById<TextView>(R.id.liveTime).text = durationText

    }

    /**
     * Logs ticker failures; the error ends that ticker subscription.
     */
    private object DurationErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            timber.log.Timber.e(throwable, "updateDuration error!")
        }

    }

    /**
     * Holds the fragment as Any and casts it back on click, so target must be a
     * MiniLiveControlBarFragment.
     */
    private class ActionClickListener(private val action: Int, private val target: Any) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (action) {
                0 -> {
                    // Does nothing if no room is joined.
                    LiveConfig.joinedRoom?.room?.let {
                        (target as MiniLiveControlBarFragment).liveManager.leaveRoom(it)
                    }
                }
                1 -> openLiveRoom(target as MiniLiveControlBarFragment)
                else -> throw NullPointerException()
            }

        }

    }

    companion object {

        /**
         * Opens the room only when one is joined, and passes "lv_minibar" to RouteLauncher as the
         * source.
         */
        private fun openLiveRoom(instance: MiniLiveControlBarFragment) {
            LiveConfig.joinedRoom?.room?.let {
                RouteLauncher.openLiveRoom(it, "lv_minibar")
            }
        }

        // Expands the bar and loads the room cover while live, collapses it otherwise
        private fun processLiveContextChanged(instance: MiniLiveControlBarFragment, context: LiveContext) {


            if (context.isLiveReady) {

                // The join time is read from LiveConfig.joinedRoom, not from the context passed
                // in. A missing time becomes Long.MAX_VALUE, which makes updateDuration blank the
                // label.
                instance.joinedRoomTime = LiveConfig.joinedRoom?.joinedTime ?: Long.MAX_VALUE

                instance.requireView().findViewById<MarqueeTextView>(R.id.roomName).text = "${context.joinedRoom?.room?.name ?: ""}"

                // Starting only when no ticker exists stops repeated live-ready events from
                // stacking timers. When the fragment is not resumed, only one immediate refresh
                // runs and onResume creates the ticker later.
                if (instance.durationDisposable == null) {
                    instance.indicatorAnimator?.start()
                    updateAll(instance)
                    if (instance.isResumed) {
                        instance.durationDisposable = Flowable.interval(500, TimeUnit.MILLISECONDS)
                                .onBackpressureDrop()
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                                    updateAll(instance)
                                }, DurationErrorLogger)
                    }
                }

                // A random background image is picked on each live-ready event as the cover
                // placeholder.
                val bgImageRes = ColorPalette.backgroundImages[(Math.random() * ColorPalette.backgroundImages.size).toInt()]
                val loadCover: (GlideRequests) -> Unit = { requestManager ->
                    requestManager.load(context.joinedRoom?.room?.coverUrl)
                            .placeholder(bgImageRes)
                            .centerCrop()
                            .dontAnimate()
                            .listener(instance.coverLoadedListener)
                            .into(instance.requireView().findViewById<ImageView>(R.id.liveCover))
                }
                instance.apply {
                    // Glide is only called while the host activity is alive, since loading into a
                    // destroyed activity fails.
                    if (AppUtils.isActivityAlive(this.context))
                        loadCover(app.image.glide.GlideApp.with(this.context!!))
                }


                // The view is null-checked before requireView so a missing view does not throw.
                // The bar is only expanded from the collapsed height of 0, so an existing height
                // is left alone.
                if (instance.view?.findViewById<LinearLayout>(R.id.liveBarContainer) != null) {
                    if (instance.requireView().findViewById<LinearLayout>(R.id.liveBarContainer).layoutParams.height == 0) {
                        instance.requireView().findViewById<LinearLayout>(R.id.liveBarContainer).layoutParams.height = instance.contentHeight
                        instance.requireView().findViewById<LinearLayout>(R.id.liveBarContainer).requestLayout()
                    }

                }
            } else {
                // Collapsing to height 0 hides the bar; stopping the ticker and animation avoids
                // updating a hidden bar.
                if (instance.view?.findViewById<LinearLayout>(R.id.liveBarContainer) != null) {
                    instance.requireView().findViewById<LinearLayout>(R.id.liveBarContainer).layoutParams.height = 0
                    instance.requireView().findViewById<LinearLayout>(R.id.liveBarContainer).requestLayout()
                }
                instance.durationDisposable?.dispose()
                instance.durationDisposable = null
                instance.indicatorAnimator?.stop()

            }

        }

        /**
         * Single entry point for each tick; currently it refreshes only the elapsed time.
         */
        private fun updateAll(instance: MiniLiveControlBarFragment) {
            instance.updateDuration()
        }
    }

    /**
     * Drops live-context stream errors without logging them.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable?) {
        }

    }
}
