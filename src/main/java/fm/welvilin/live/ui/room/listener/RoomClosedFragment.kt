/*
 * Shows the end-of-broadcast screen for a listener of a live room. onCreate reads the Room and an
 * event source from the fragment arguments. onViewCreated then logs an impression, registers this
 * fragment as the click listener and starts three background requests (room stats, follow state,
 * latest replay) whose results fill views on the main thread. One onClick dispatches on view id to
 * close, open replays or the host profile, share, or follow/unfollow. The follow path depends on
 * socialData, which stays null until the social request succeeds, and toggleFollow flips it only
 * after the server call succeeds.
 */
package fm.welvilin.live.ui.room.listener
import app.data.analytics
import app.data.trackDailyUsageLimit

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import dagger.internal.Preconditions
import fm.welvilin.audiobook.radio.podcastz.R
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent
import app.di.component.AppComponentImpl
import app.deeplink.RouteLauncher
import app.data.wallet.ThemeManager
import app.util2.TimeFormatter
import app.image.glide.ImageLoader
import app.ui.WindowUtils
import app.live.log.LiveLogger
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.account.SocialData
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.ui.room.BackFragment
import fm.welvilin.live.ui.share.LiveShareDialog
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Acts as its own click listener, so every view registered in onViewCreated ends up in the single
 * onClick dispatch by id.
 */
class RoomClosedFragment : BackFragment(), View.OnClickListener {

    @Inject
    lateinit var rootStore: RootStore

    @Inject
    lateinit var themeUtils: ThemeManager

    @Inject
    lateinit var liveDataManager: LiveDataManager

    @Inject
    lateinit var analyticsLogger: WelviLinEventLogger

    /**
     * Set in onCreate, where the !! makes a missing room argument throw, so later code can use it
     * without checks.
     */
    private lateinit var room: Room
    /**
     * An absent argument becomes an empty string; it is sent as the second field of the impression
     * event.
     */
    private lateinit var eventSource: String

    /**
     * Null until getSocialData succeeds; while null the follow button ignores taps, and
     * toggleFollow flips its isFollowed after each successful follow or unfollow call.
     */
    private var socialData: SocialData? = null


    /**
     * Every dependency is checked for null before being stored. pageTracker and eventLogger
     * are both the AnalyticsLogger.
     */
    override fun injectFragment(component: FragmentComponent) {
        // The cast throws ClassCastException for any other component type; every dependency below
        // is read from its appComponent.
        val subComponent = component as AppComponentImpl.AdapterSubcomponentImpl
        val baseLogger = subComponent.appComponent.analyticsLogger
        Preconditions.checkNotNull(baseLogger, "Cannot return null from a non-@Nullable component method")
        pageTracker = baseLogger
        val store = subComponent.appComponent.storeState
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method")
        rootStore = store
        val theme = subComponent.appComponent.themeManager
        Preconditions.checkNotNull(theme, "Cannot return null from a non-@Nullable component method")
        themeUtils = theme
        val dataManager = subComponent.appComponent.liveData
        Preconditions.checkNotNull(dataManager, "Cannot return null from a non-@Nullable component method")
        liveDataManager = dataManager
        val logger = subComponent.appComponent.analyticsLogger
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method")
        analyticsLogger = logger
        eventLogger = subComponent.appComponent.eventLogger // the base class's ContentEventLogger, which onViewCreated and onClick log through
    }

    /**
     * No scrollable view is exposed to the base class.
     */
    override fun getMainScrollableView(): View? {
        return null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close -> {
                // Finishes the whole activity rather than just removing this fragment.
                activity?.finish()
            }

            R.id.replay -> {
                // If userInfo is null the safe call yields null, and toString turns it into the
                // text "null", which is then logged.
                val uid = LiveConfig.instance.userInfo?.suid.toString()
                eventLogger.trackDailyUsageLimit("lv_rm_listener_end")
                eventLogger.analytics.logEvent("lv_rm_listener_end", "replay_clk", uid)
                // Opens the replays of the room's host, not of the current user.
                RouteLauncher.openPersonalReplays(room.userInfo.suid)
            }

            R.id.icon -> {
                RouteLauncher.openLivePersonalInfo(room.userInfo.suid)
            }

            R.id.follow_btn -> {
                // Taps are ignored until the follow state has loaded.
                if (socialData == null) return
                val uid = LiveConfig.instance.userInfo?.suid.toString()
                eventLogger.trackDailyUsageLimit("lv_rm_listener_end")
                eventLogger.analytics.logEvent("lv_rm_listener_end", "follow_clk", uid)
                // Users without a real login are sent to the login half page instead; the click is
                // still logged before this check.
                if (!rootStore.account.isRealLogin) {
                    RouteLauncher.openLoginHalfPage("live")
                } else {
                    // Unfollowing asks for confirmation first, while following goes straight to
                    // toggleFollow.
                    if (socialData!!.isFollowed) {
                        val dialog = MaterialDialog(context!!, MaterialDialog.DEFAULT_BEHAVIOR).apply {
                            title(R.string.vn)
                            // The host name is HTML-escaped before it is formatted into the string
                            // that Html.fromHtml parses, so markup in a name is shown as text; a
                            // null name is passed through as null.
                            message(
                                text = Html.fromHtml(
                                    this@RoomClosedFragment.context!!.resources.getString(
                                        R.string.vm,
                                        room.userInfo.name?.let { TextUtils.htmlEncode(it) }
                                    )
                                )
                            )
                            negativeButton(R.string.cx)
                            // toggleFollow runs only from the positive button; the negative button
                            // just dismisses the dialog.
                            positiveButton(R.string.vl) {
                                toggleFollow()
                            }
                        }
                        dialog.show()
                    } else {
                        toggleFollow()
                    }
                }
            }

            // These layouts get the click listener in onViewCreated but do nothing on click.
            R.id.listenerLayout, R.id.diamondLayout, R.id.likeLayout -> {
            }

            R.id.share_twitter -> {
                // Returns without sharing when the fragment is not attached to an activity.
                val activity = activity ?: return
                // The share link ends with the room id; the Twitter and Instagram branches format
                // it into a string together with the room tag, while the Facebook branch passes
                // the bare link.
                val url = "https://live.example/vlva/" + room.id
                val text = context!!.resources.getString(R.string.us, room.tag, url)
                LiveShareDialog.shareHelper.shareToTwitter(activity, "lv_room", room.id, text)
            }

            R.id.share_instagram -> {
                val activity = activity ?: return
                val url = "https://live.example/vlva/" + room.id
                val text = context!!.resources.getString(R.string.ur, room.tag, url)
                // A missing portrait URL is passed as an empty string.
                LiveShareDialog.shareHelper.shareToInstagram(
                    activity,
                    room.userInfo.portraitUrl ?: "",
                    "lv_room",
                    room.id,
                    text
                )
            }

            R.id.share_facebook -> {
                val activity = activity ?: return
                val url = "https://live.example/vlva/" + room.id
                LiveShareDialog.shareHelper.shareToFb(activity, "lv_room", room.id, url)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both !! throw if the arguments bundle or the room parcel is missing, so the fragment
        // cannot start without a room.
        room = arguments!!.getParcelable<Room>("room")!!
        eventSource = arguments!!.getString("event_source") ?: ""
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun layoutResId(): Int = R.layout.g_

    override fun onResume() {
        super.onResume()
        // Adjusts the status bar only while the fragment is flagged as visible, using the
        // dark-theme flag stored in the theme manager.
        if (userVisibleHint) {
            WindowUtils.setLightStatusBar(activity!!, themeUtils.isDarkStoredTheme)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets the status bar colour to transparent for this screen.
        WindowUtils.applyStatusBarColor(activity, Color.TRANSPARENT)

        LiveLogger.debug(
            "RoomEntry",
            "RoomClosedFragment suid:${rootStore.account.suid}" + "  liveconfig.suid:" + LiveConfig.instance.userInfo?.suid,
            true
        )

        // The impression event carries the event source and the room id as text.
        val roomId = room.id.toString()
        eventLogger.trackDailyUsageLimit("lv_rm_end_imp")
        eventLogger.analytics.logEvent("lv_rm_end_imp", eventSource, roomId)

        requireView().findViewById<ImageView>(R.id.close).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.share_facebook).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.share_instagram).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.share_twitter).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.replay).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.follow_btn).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.icon).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.listenerLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.diamondLayout).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.likeLayout).setOnClickListener(this)

        // The cover is loaded into the same icon view that opens the host profile when tapped.
        ImageLoader.loadCover(context!!, room.coverUrl, requireView().findViewById<ImageView>(R.id.icon))

        requireView().findViewById<TextView>(R.id.name).text = room.userInfo.name

        // Each request here is bound to the lifecycle, subscribed on the io scheduler and observed
        // on the main thread, so the callbacks can touch views; failures go to the matching
        // IndexedErrorHandler.
        liveDataManager.getRoomCurStats(room.id)
            .compose(bindToLifecycle())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ stats ->
                requireView().findViewById<TextView>(R.id.listeners).text = "${stats.count}"
                requireView().findViewById<TextView>(R.id.likes).text = "${stats.likeCount}"
                requireView().findViewById<TextView>(R.id.diamond).text = "${stats.diamondCount}"
                // When the server reports no positive duration, the elapsed time since room.begin
                // is shown instead: with now at 1,600,000 and begin at 1,000,000 the value passed
                // to TimeFormatter is 600,000.
                val timeLengthCurrent =
                    if (stats.timeLength <= 0) System.currentTimeMillis() - room.begin else stats.timeLength
                requireView().findViewById<TextView>(R.id.time).text = TimeFormatter.format(timeLengthCurrent)
            }, IndexedErrorHandler.statsErrorHandler)

        liveDataManager.getSocialData(room.userInfo.suid, rootStore.account.suid)
            .compose(bindToLifecycle())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // Stored for onClick and toggleFollow; the button text and selected state mirror
                // isFollowed.
                socialData = it
                requireView().findViewById<TextView>(R.id.follow_btn).text =
                    getString(if (it.isFollowed) R.string.vj else R.string.vh)
                requireView().findViewById<TextView>(R.id.follow_btn).isSelected = it.isFollowed
            }, IndexedErrorHandler.followErrorHandler)
        // This callback can only make the replay button visible, never hide it; it does so when
        // the returned list has at least one episode.
        liveDataManager.getReplays(room.userInfo.suid, 0, 1)
            .compose(bindToLifecycle())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                if (it.episodeList.isNotEmpty()) {
                    requireView().findViewById<TextView>(R.id.replay).visibility = View.VISIBLE
                }
            }, IndexedErrorHandler.episodeErrorHandler)
    }

    /**
     * Picks unfollow or follow from the current flag. Callers must make sure socialData is
     * non-null, since the !! throws otherwise. A failed call leaves the flag and button unchanged
     * and only prints the error.
     */
    private fun toggleFollow() {
        val obs = if (socialData!!.isFollowed) {
            liveDataManager.unfollow(room.userInfo.suid)
        } else {
            liveDataManager.follow(room.userInfo.suid)
        }
        obs.compose(bindToLifecycle())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // Flipping the local flag instead of fetching again keeps the state in step with
                // the call that just succeeded.
                socialData!!.isFollowed = !socialData!!.isFollowed
                requireView().findViewById<TextView>(R.id.follow_btn).isSelected = socialData!!.isFollowed
                requireView().findViewById<TextView>(R.id.follow_btn).text =
                    getString(if (socialData!!.isFollowed) R.string.vj else R.string.vh)
            }, ErrorLogger.errorHandler)
    }

    /**
     * Shared error consumer for toggleFollow. It casts its input to Throwable, so it only fits as
     * an error callback.
     */
    class ErrorLogger<T> : Consumer<T> {
        companion object {
            /**
             * A single instance typed on Any is reused for every subscription.
             */
            val errorHandler = ErrorLogger<Any>()
        }

        @Throws(Exception::class)
        override fun accept(t: T) {
            (t as Throwable).printStackTrace()
        }

    }

    /**
     * Prints the error of one of the three requests made in [onViewCreated]; [index] tells which one.
     */
    class IndexedErrorHandler<T>(private val index: Int) : Consumer<T> {

        companion object {
            /**
             * These indices choose the handler instance; each one is used by exactly one request
             * in onViewCreated.
             */
            private const val IDX_STATS = 0
            private const val IDX_FOLLOW = 1
            private const val IDX_EPISODE = 2

            val statsErrorHandler = IndexedErrorHandler<Any>(IDX_STATS)
            val followErrorHandler = IndexedErrorHandler<Any>(IDX_FOLLOW)
            val episodeErrorHandler = IndexedErrorHandler<Any>(IDX_EPISODE)
        }

        @Throws(Exception::class)
        override fun accept(t: T) {
            // Each of the three known indices takes the same action and prints the stack trace.
            when(index) {
                IDX_STATS -> (t as Throwable).printStackTrace()
                IDX_FOLLOW -> (t as Throwable).printStackTrace()
                IDX_EPISODE -> (t as Throwable).printStackTrace()
                else -> throw NullPointerException()
            }
        }
    }
}
