/*
 * Runs a full-screen player for a meditation sound mix: three slot views, a play/pause button, a
 * timer counter and a panel of combinations that slides down from the top. Playback goes through
 * meditationManager, whose data, state and timer streams redraw the screen, while the combination
 * list flows from dataStore into combinationAdapter. Every request to hide the panel passes
 * through animatorSubject, where switchMap lets a newer request replace a pending delayed hide.
 * Picking a premium combination without premium status parks it in currentData and opens the
 * upgrade screen, and onResume adds it once the status allows. A combinationId passed by route is
 * resolved from the store or the API, whichever answers first.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.trello.rxlifecycle3.android.ActivityEvent

import app.meditation.ui.MeditationDataConsumer
import app.util.CommonHelpers
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.data.ResultLikeMapper
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.MeditationCombination
import app.store.reducers.StateObservables as DataStore
import app.store.reducers.observeMeditation
import app.store.meditation.MeditationCombinationListStateReducer
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity
import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayItemView
import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayPauseView
import app.deeplink.RouteLauncher
import android.text.TextUtils as StringUtils
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import app.ui.WindowUtils
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.meditation.model.MeditationState

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.roundToLong

import kotlinx.android.synthetic.main.bg.*

@Route(path = "/app/meditation/player")
class MeditationPlayerActivity : KtBaseActivity() {

    @Inject
    lateinit var preferencesManager: PreferencesManager

    @Inject
    lateinit var singleClickUtil: SingleClickUtil

    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var combinationAdapter: MeditationCombinationAdapter

    @Autowired(name = "autoPlay")
    @JvmField
    var autoPlay: Boolean = false

    @Autowired(name = "combinationId")
    @JvmField
    var combinationId: String? = null

    /** Premium combination waiting for the user to upgrade before it is added. */
    private var currentData: MeditationCombination? = null
    // Makes the first data change from the manager open the panel once, so the user sees the
    // choices on entry.
    private var showCombinationViewOnStart = true
    // True only from the end of the slide-in animation until the panel is set to GONE, so a back
    // press during the slide-in still leaves the screen.
    private var isCombinationShow = false
    private var mCombinationAnimator: ObjectAnimator? = null
    @JvmField var mCombination: MeditationCombination? = null
    var disposable: Disposable? = null
    private var isPaused = false
    // The subscriber in onCreate hides the panel on a 0 value, and a newer event replaces a
    // pending timer.
    private val animatorSubject: PublishSubject<CombinationHideEvent> = PublishSubject.create()
    var isTouchInCombinationView = false

    override fun injectActivity(component: ActivityComponent) {
        component.inject(this)
    }

    /** A view of the screen by id (the screen's listener classes, such as MeditationDataConsumer, look them up through it). */
    fun findCachedView(id: Int): View? = findViewById(id)

    override fun getMainScrollableView(): View? {
        return null
    }

    override fun layoutResId(): Int {
        return R.layout.bg
    }

    // While the panel is shown, back hides it at once instead of closing the screen.
    override fun onBackPressed() {
        if (isCombinationShow) {
            animatorSubject.onNext(CombinationHideEvent(0L))
        } else {
            super.onBackPressed()
            overridePendingTransition(R.anim.`as`, R.anim.a1)
        }
    }

    // Only ACTION_DOWN while the panel is visible is checked, and the event always reaches super,
    // so the panel's children still get their clicks.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (combinationView.visibility == View.VISIBLE && ev.action == MotionEvent.ACTION_DOWN) {
            val view: View = combinationView
            var measuredWidth = view.measuredWidth
            var measuredHeight = view.measuredHeight
            var touchInView = false
            // An unmeasured view is measured with unspecified specs so the bounds test has a size
            // to use.
            if (measuredWidth <= 0 || measuredHeight <= 0) {
                view.measure(0, 0)
                measuredWidth = view.measuredWidth
                measuredHeight = view.measuredHeight
            }
            if (measuredWidth >= 0 && measuredHeight >= 0) {
                val location = IntArray(2)
                view.getLocationOnScreen(location)
                // The bounds are exclusive, so a touch exactly on an edge counts as outside. A
                // touch outside does not hide the panel; it only leaves isTouchInCombinationView
                // false.
                if (ev.rawX > location[0] && ev.rawX < location[0] + measuredWidth && ev.rawY > location[1]
                        && ev.rawY < location[1] + measuredHeight) {
                    touchInView = true
                }
            }
            isTouchInCombinationView = touchInView
            if (touchInView) {
                // -1 cancels a pending auto hide while the user interacts with the view
                animatorSubject.onNext(CombinationHideEvent(-1L))
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.z, R.anim.`as`)
        // Playback starts only if autoPlay was requested and nothing is already playing, so
        // reopening the screen does not restart a running mix.
        if (autoPlay && !meditationManager.isPlaying) {
            meditationManager.playAll()
        }

        WindowUtils.setFullscreenLayout(this, true)
        WindowUtils.setLightStatusBar(this, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and up this clears the light navigation bar flag, so the navigation bar
            // icons stay light against the black bar set below.
            window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
        // Without this flag the window does not draw the system bar backgrounds, and
        // navigationBarColor would have no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = Color.BLACK

        // The layout is fullscreen and draws under the status bar, so the content is pushed down
        // by its height and the panel gets the same top padding.
        val topValue = WindowUtils.getStatusBarHeight()
        val layout = content.layoutParams as FrameLayout.LayoutParams
        layout.topMargin = topValue
        combinationView.setPadding(combinationView.paddingLeft, topValue, combinationView.paddingRight, combinationView.paddingBottom)

        imageBack.setOnClickListener { onBackPressed() }
        arrowTopButton.setOnClickListener { animatorSubject.onNext(CombinationHideEvent(0L)) }
        combinationButton.setOnClickListener { showCombinationView() }
        // The button stays hidden until the store delivers a non-empty combination list.
        combinationButton.visibility = View.GONE
        combinationCloseView.setOnClickListener { animatorSubject.onNext(CombinationHideEvent(0L)) }
        combinationRecyclerView.layoutManager = WrapLinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        combinationRecyclerView.adapter = combinationAdapter
        combinationAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.getItem(position) as? MeditationCombination)?.let {
                checkAndAddCombination(it)
            }
        }
        titleContainer.setOnClickListener { showCombinationView() }
        volumeSetting.setOnClickListener { RouteLauncher.openMeditationVolumeSetting(this) }
        item1.setOnClickListener { RouteLauncher.openMeditationMusicList(this, 0) }
        item2.setOnClickListener { RouteLauncher.openMeditationMusicList(this, 1) }
        item3.setOnClickListener { RouteLauncher.openMeditationMusicList(this, 2) }
        playPauseButton.setPlayPauseListener(object : MeditationPlayPauseView.OnPlayPauseListener {
            override fun onPlayClick() {
                if (!meditationManager.isPlaying) meditationManager.playAll()
            }

            override fun onPauseClick() {
                if (meditationManager.isPlaying) {
                    meditationManager.pauseAll()
                }
            }
        })
        timeContainer.setOnClickListener {
            if (!singleClickUtil.isThrottle()) {
                RouteLauncher.openMeditationMusicTimerActivity(this@MeditationPlayerActivity)
            }
        }
        // The counter is drawn from the current remaining time before the timer stream delivers
        // anything.
        updateTimerView(meditationManager.getRemainingTime())


        // A positive delay waits, then emits 0 to hide; 0 passes straight through and hides; -1
        // passes through and hides nothing. Because switchMap drops the previous inner timer, -1
        // after a 5000 ms request cancels that hide, and a new show replaces an older countdown.
        animatorSubject.compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .switchMap { event ->
                    if (event.delayHide > 0) {
                        Observable.timer(event.delayHide, TimeUnit.MILLISECONDS).map { 0L }
                    } else {
                        Observable.just(event.delayHide)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (it == 0L && isCombinationShow) {
                        combinationView.visibility = View.GONE
                        isCombinationShow = false
                    }
                }, { it.printStackTrace() })


        // scan turns each status into a (previous, current) pair. The first value passes through
        // as (p, p), so it never refreshes. For the sequence false, false, true, the pairs are
        // (f,f), (f,f) and (f,t), and only the third redraws the adapter.
        mRootStore.observeUserProperties()
                .compose(bindToLifecycle())
                .map { Pair(CommonHelpers.isPremium(it), CommonHelpers.isPremium(it)) }
                .scan { last, current -> Pair(last.second, current.second) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (wasPremium, premium) ->
                    if (wasPremium != premium) {
                        combinationAdapter.notifyDataSetChanged()
                    }
                }, { it.printStackTrace() })

        meditationManager.observeTimer()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateTimerView(it.remaining)
                }, { it.printStackTrace() })

        meditationManager.observeDataChanged()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The screen shows the new mix: its background, title and slots, and the button the state it is in.
                    MeditationDataConsumer<Any>(this).accept(it)
                    // Kept so the adapter redraw just after can reflect the combination that is
                    // now loaded.
                    mCombination = it.newData
                    combinationAdapter.notifyDataSetChanged()
                    if (showCombinationViewOnStart) {
                        showCombinationViewOnStart = false
                        showCombinationView()
                    }
                }, { it.printStackTrace() })

        meditationManager.observeStateChanged()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    updateDownloading(item1, it)
                    updateDownloading(item2, it)
                    updateDownloading(item3, it)
                }, { it.printStackTrace() })

        // Empty lists are skipped, so the adapter keeps its last data and the button stays hidden
        // until there is at least one combination.
        dataStore.observeMeditation()
                .compose(bindToLifecycle())
                .filter { it.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    combinationAdapter.setNewData(it)
                    combinationButton.visibility = View.VISIBLE
                }, { it.printStackTrace() })

        // Runs only for a route-supplied id. The local source waits for the store to hold that id
        // and takes one match; the remote source asks the API for the same id.
        if (!combinationId.isNullOrBlank()) {
            val localSource = dataStore.observeMeditation()
                    .map { list -> list.filter { it.id == combinationId } }
                    .filter { it.isNotEmpty() }
                    .map { it.first() }
                    .take(1L)

            val ids = listOf(combinationId)
            // The id list has one entry, so the join gives just that id. An empty API result is
            // filtered out and never emits.
            val remoteSource = dataManager.welvilinApi.getMeditationCombinationList(StringUtils.join(",", ids))
                    .map { ResultLikeMapper.INSTANCE.apply(it) as List<MeditationCombination> }
                    .subscribeOn(Schedulers.io())
                    .filter { it.isNotEmpty() }
                    .map { it.first() }
            // ambArray keeps whichever source emits first and disposes the other, so the
            // combination is added once. If neither source emits, nothing is added and
            // combinationId stays set.
            Observable.ambArray(localSource, remoteSource)
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        combinationId = null
                        checkAndAddCombination(it)
                    }, { throwable ->
                        throwable.printStackTrace()
                    })
        }

        (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.let {
            if (it.isConnectedOrConnecting) {

            } else {
                ToastUtils.showToastResource(R.string.a07)
            }
        } ?: ToastUtils.showToastResource(R.string.a07)
        // Starts the store's fetch of the combination list, which reaches the adapter through the
        // observeMeditation subscription above.
        dataStore.transform(MeditationCombinationListStateReducer.FetchAsyncAction(dataManager)).subscribe()
    }

    override fun onDestroy() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        // A parked premium combination is rechecked on every resume, such as on return from the
        // premium screen. It is added and cleared only once the user is premium; otherwise it
        // stays parked.
        currentData?.let {
            if (CommonHelpers.isPremium(mRootStore.userProperties)) {
                meditationManager.addMusicCombination(it)
                currentData = null
            }
        }
    }

    private fun checkAndAddCombination(combination: MeditationCombination) {
        // Premium combinations need premium status. Otherwise the choice is parked and the upgrade
        // screen opens without adding anything.
        if (combination.premium && !CommonHelpers.isPremium(mRootStore.userProperties)) {
            currentData = combination
            RouteLauncher.openPremium(this, "zen_mode")
            return
        }
        meditationManager.addMusicCombination(combination)
        combinationId = null
    }

    private fun updateDownloading(view: MeditationPlayItemView, state: MeditationState) {
        view.updateState(state)
    }

    // The manager sends the three slots' states at once, by engine id; each slot view takes its own
    private fun updateDownloading(view: MeditationPlayItemView, states: Array<MeditationState>) {
        // The slot's position in the list picks its state: item1 takes index 0, item2 index 1,
        // item3 index 2.
        updateDownloading(view, states[listOf(item1, item2, item3).indexOf(view)])
    }

    // Does nothing if the panel is already shown or an animation is running. Otherwise it slides
    // the panel from its own height above into place over 300 ms, and only at the end marks it
    // shown and schedules the hide after delayHide ms (5000 by default).
    private fun showCombinationView(delayHide: Long = 5000L) {
        if (!isCombinationShow) {
            if (mCombinationAnimator?.isRunning != true) {
                mCombinationAnimator?.cancel()
                val height = getCombinationViewHeight()
                // The start offset is set before the view becomes VISIBLE so it does not flash in
                // its final place before the animation starts.
                combinationView.translationY = -height
                combinationView.visibility = View.VISIBLE
                val animator = ObjectAnimator.ofFloat(combinationView, "translationY", -height, 0f)
                animator.interpolator = AccelerateDecelerateInterpolator()
                animator.duration = 300L
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        combinationView.translationY = 0f
                        isCombinationShow = true
                        animatorSubject.onNext(CombinationHideEvent(delayHide))
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }

                    override fun onAnimationStart(animator: Animator) {
                    }
                })
                animator.start()
                mCombinationAnimator = animator
            }
        }
    }

    // A panel that has not been laid out yet (it starts hidden) reports 0, so it is measured with
    // unspecified specs to get a usable slide distance.
    private fun getCombinationViewHeight(): Float {
        var measuredHeight = combinationView.measuredHeight
        if (measuredHeight <= 0) {
            combinationView.measure(0, 0)
            measuredHeight = combinationView.measuredHeight
        }
        return measuredHeight.toFloat()
    }

    private fun updateTimerView(remainingTime: Long) {
        // Long.MAX_VALUE and any value at or below 0 both show the icon and hide the counter; the
        // hidden text is still set for each case.
        if (remainingTime == Long.MAX_VALUE) {
            timerIconView.visibility = View.VISIBLE
            counterTextView.visibility = View.GONE
            counterTextView.text = getString(R.string.x6)
        } else if (remainingTime <= 0L) {
            timerIconView.visibility = View.VISIBLE
            counterTextView.visibility = View.GONE
            counterTextView.text = "00:00"
        } else {
            timerIconView.visibility = View.GONE
            counterTextView.visibility = View.VISIBLE
            // Milliseconds are rounded to whole seconds. Hours appear only when non-zero; minutes
            // and seconds are padded to two digits. For example, 3,725,400 ms gives 3725 s, which
            // is 1 h, 2 min and 5 s, shown as "1:02:05". 65,500 ms rounds to 66 s and shows as
            // "01:06".
            val totalSeconds = (remainingTime / 1000.0).roundToLong()
            val hours = totalSeconds / 3600
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60
            val builder = StringBuilder()
            if (hours > 0L) {
                builder.append(hours)
                builder.append(":")
            }
            if (minutes < 10) {
                builder.append("0")
            }
            builder.append(minutes)
            builder.append(":")
            if (seconds < 10) {
                builder.append("0")
            }
            counterTextView.text = builder.append(seconds)
        }
    }

    /** Delay in ms before hiding the combination view; 0 hides at once, a negative value only cancels. */
    class CombinationHideEvent(val delayHide: Long)
}
