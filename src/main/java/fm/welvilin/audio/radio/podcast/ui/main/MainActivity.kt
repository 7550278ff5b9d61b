/*
 * Runs the app's main screen: a four-page ViewPager of featured, community, subscribed and
 * personal fragments, with a custom SmartTabLayout strip, plus routing that turns each launch
 * intent into a tab switch, a deep link, an OPML import or a shared post. onCreate works in a
 * fixed order: a duplicate-launch check, host pings, install activation and tracking reports, then
 * welcome, brand and login gates that may finish the activity. After those come app shortcuts,
 * pager setup, handleIntent, and a set of lifecycle-bound Rx subscriptions that react to remote
 * config, country, token, share-dot and live-room events. mCurrentTab is shared state:
 * setCurrentTab writes it, and the adapter only forwards setPrimaryItem for that index.
 * removeSplash is the common end of routing. The file closes with extension aliases and two store
 * actions that onCreate dispatches.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.graphics.drawable.Icon
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.ActionMode
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.SharedPreferencesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import butterknife.BindView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.customview.customView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.mopub.common.MoPub
import com.ogaclejapan.smarttablayout.SmartTabLayout
import com.waze.sdk.WazeNavigationBar
import ads.event.AdCacheManager
import ads.event.ConsentDialogCallback as ConsentDialogLoadListener
import ads.event.GdprUtils as GdprHelper
import fm.welvilin.ad.InterstitialAdCache
import fm.welvilin.audio.radio.podcast.BuildConfig
import app.lifecycle.ComponentLocator
import fm.welvilin.audio.radio.podcast.app.links.FirebaseLinkHandler
import k.a.a.a.a.d.ip.IpServiceManager
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.data.AnalyticsLogger
import app.config.remote.RemoteConfigBooleanMapper
import app.config.remote.RemoteConfigRepository
import app.config.remote.RemoteConfigStringMapper
import app.playback.event.FlagState
import app.playback.event.FlagHolder
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.local.lastLaunchTime
import fm.welvilin.audio.radio.podcast.data.local.liveAutoLoginSuid
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Result as ModelResult
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import fm.welvilin.audio.radio.podcast.data.model.account.SynchronizeResult
import app.core.ui.AppPreferences
import fm.welvilin.audio.radio.podcast.data.push.FixedPushService
import app.store.reducers.RootStore
import app.cache.ContentCache as ChannelSettingStore
import app.splash.v2.TextHolder
import fm.welvilin.audio.radio.podcast.ui.main.GenreActions
import fm.welvilin.audio.radio.podcast.data.store.popup.PopupData
import fm.welvilin.audio.radio.podcast.ui.main.SubscribedActions
import app.stats.listening.ListeningDataManager as UserCacheHelper
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent
import app.di.component.Marker
import app.meditation.ui.MeditationHelper as AccountUtils
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment
import fm.welvilin.audio.radio.podcast.ui.base.tab.MainTab
import fm.welvilin.audio.radio.podcast.ui.community.MainCommunityFragment
import fm.welvilin.audio.radio.podcast.ui.discovery.featured.FeaturedFragment
import fm.welvilin.audio.radio.podcast.ui.personal.PersonalFragment
import fm.welvilin.audio.radio.podcast.ui.personal.login.FullscreenLoginActivity
import app.rater.AppRater
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragmentNew
import app.deeplink.AppUtils
import app.deeplink.UriHolder
import app.deeplink.RouteLauncher
import app.deeplink.DeepLinkRouter
import fm.welvilin.audio.radio.podcast.ui.util.opml.OpmlPermissionHelper
import app.shortcut.ShortcutHelper
import app.toast.ToastUtils
import fm.welvilin.audio.radio.podcast.ui.views.dialog.WelvilinMaterialDialog
import fm.welvilin.audio.radio.podcast.ui.views.dialog.dialog
import fm.welvilin.audio.radio.podcast.util.ValueWrapper
import app.ui.ThrottleState
import app.main.rx.MainActivityHolder
import app.main.rx.MainNavigationBarListener
import app.main.rx.MainPageChangeListener
import fm.welvilin.audio.radio.podcast.util.ui.SingleClickUtil
import app.ui.WindowUtils
import k.a.a.a.a.waze.WazeAudioConnection
import fm.welvilin.audiobook.radio.podcastz.R
import app.rss.UserAgentHelper
import fm.welvilin.live.data.LiveDataManager
import fm.welvilin.live.mgr.LiveManager
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.ui.LiveEnv
import fm.welvilin.net.ip.IpService
import app.live.log.LiveLogger
import app.mediasession.MediaSessionConnection as MediaBrowserHelper
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.flowable.FlowableOnBackpressureDrop
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileDescriptor
import java.io.InputStream
import java.net.URLDecoder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.Objects
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import app.sync.state.ChannelStatus
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import app.radio.query.TopRadiosRepository
import n3.rx.flow.Action
import n3.rx.flow.Dispatcher
import n3.rx.flow.operators.AsyncAction
import app.recommend.channel.SubscribedChannelAction

/** The server's answer to the install activation report (WelvilinApi.reportInstallActivation). */
private typealias Result = ModelResult<Any>

/**
 * Registered under the route /app/main. As the TabProvider, createTabView builds each tab of
 * mTabLayout. As the Play services failure listener, it turns connection errors into a toast.
 */
@Route(path = "/app/main")
class MainActivity : BaseActivity(), SmartTabLayout.TabProvider, GoogleApiClient.OnConnectionFailedListener {

    // Static callbacks handed to Rx subscribe calls and dialog buttons. lastDestroyTime lives here
    // so a new instance can read what the previous one stored.
    companion object {
        /**
         * Written in onDestroy. When a new instance reaches the end of its pager setup less than
         * 500 ms after the last destroy, onCreate removes the splash at once instead of waiting
         * for routing.
         */
        @JvmField
        var lastDestroyTime: Long = 0L

        /**
         * Used in reportActivation's map so that onActivationReported receives the advertising id
         * together with the server's answer.
         */
        @JvmStatic
        fun toActivationResult(id: String, result: Result): Pair<String, Result> {
            return Pair(id, result)
        }

        /**
         * A wrapper holding null counts as false. Any other value is cast to Boolean, and a failed
         * cast goes to the empty error handler of the connection-state subscription in onCreate,
         * which ends that subscription.
         */
        @JvmStatic
        fun unwrapBoolean(wrapper: ValueWrapper<*>): Boolean {
            val value = wrapper.value
            if (value == null) {
                return false
            }
            return value as Boolean
        }

        /**
         * Positive button of the live resume dialog: it opens the room with the source
         * lv_main_resume, then closes the dialog.
         */
        @JvmStatic
        fun enterLiveRoom(room: Room, dialog: MaterialDialog): Unit {
            RouteLauncher.openLiveRoom(room, "lv_main_resume")
            dialog.dismiss()
            return Unit
        }

        /**
         * Success side of synchronizeRecommendPush in onCountryChanged; the result is not read.
         */
        @JvmStatic
        fun onPushSwitchUpdated(result: SynchronizeResult) {
        }

        @JvmStatic
        fun ignoreInstallTrackError(e: Throwable) {
        }

        /**
         * Filter for the self-room lookup in onCreate: only a room whose status is 1 reaches
         * showLiveResumeDialog.
         */
        @JvmStatic
        fun isRoomLive(room: Room): Boolean {
            return room.status == 1
        }

        @JvmStatic
        fun onPushSwitchError(e: Throwable) {
            timber.log.Timber.e(e, "updatePushSwitch fail")
        }

        /**
         * Exposed to Java callers as logThrowable. It is the shared error handler for the consent,
         * upgrade, subscribed-channel and interstitial streams.
         */
        @JvmStatic
        @JvmName("logThrowable")
        fun logError(e: Throwable) {
            timber.log.Timber.e(e, "throwable %s", e.message)
        }

        @JvmStatic
        fun onCountryError(e: Throwable) {
            timber.log.Timber.e(e, "observeCountry")
        }

        /**
         * Error handler of the activation report chain. It logs both the message and the toString
         * form of the throwable.
         */
        @JvmStatic
        fun logErrorDetail(e: Throwable) {
            timber.log.Timber.e(e, "throwable %s %s", e.message, e.toString())
        }

        @JvmStatic
        fun dismissDialog(dialog: MaterialDialog): Unit {
            dialog.dismiss()
            return Unit
        }

        /**
         * Drops an empty advertising id before reportActivation runs. The preceding map turns a
         * null id into an empty string, so this filter also covers the null case.
         */
        @JvmStatic
        fun isActivationIdValid(id: String): Boolean {
            return !TextUtils.isEmpty(id)
        }

        @JvmStatic
        fun dismissLiveDialog(dialog: MaterialDialog): Unit {
            dialog.dismiss()
            return Unit
        }

        /**
         * Same check for the install-tracking chain: an empty advertising id never reaches
         * trackInstall.
         */
        @JvmStatic
        fun isTrackIdValid(id: String): Boolean {
            return !TextUtils.isEmpty(id)
        }

        @JvmStatic
        fun ignoreVersionError(e: Throwable) {
        }

        @JvmStatic
        fun ignoreLiveError(e: Throwable) {
            e.message
        }

        @JvmStatic
        fun ignoreTokenError(e: Throwable) {
        }
    }

    @BindView(R.id.mi)
    @set:JvmName("assignContentView")
    lateinit var contentView: View

    // This field is nullable and read with !! in most places. onCreate needs it bound, while
    // setCurrentTab, refreshTab and onDestroy check it for null first.
    @BindView(R.id.ats)
    @JvmField
    var viewPager: ViewPager? = null

    @BindView(R.id.alp)
    lateinit var mTabLayout: SmartTabLayout

    // Shown only while the local switch, the remote flag and a live connection all agree;
    // updateWazeNavBar decides this and onDestroy passes false to its c method.
    @BindView(R.id.auf)
    @JvmField
    var mWazeNavigationBar: WazeNavigationBar? = null

    // Deep-link router. handleIntent and handleDynamicLink pass URIs to it, and its lastPath keeps
    // a dynamic link's path from being routed when it equals the last one.
    @Inject
    lateinit var mEpisodeHelper: DeepLinkRouter

    // Key-value preferences read and written under the pref_* keys and the activation_reported
    // flag used across this file.
    @Inject
    lateinit var mStoreHelper: AppPreferences

    @Inject
    lateinit var mPreferencesManager: PreferencesManager

    @Inject
    lateinit var mRxEventBus: RootStore

    // Remote config. Its configSubject stream drives the consent and version checks, and its
    // remoteConfig gives numbers read directly, such as the red-dot days and the warning interval.
    @Inject
    lateinit var mLocalReporter: RemoteConfigRepository

    // Holds the ShortcutManager, which is null when the platform gives none. All shortcut work in
    // handleIntent and onCreate is skipped in that case.
    @Inject
    lateinit var mChSubIndexer: ShortcutHelper

    @Inject
    lateinit var mLocalEndpoint: OpmlPermissionHelper

    @Inject
    lateinit var mChannelHelper: ChannelSettingStore

    @Inject
    lateinit var mFirebaseUriHandle: FirebaseLinkHandler

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mInPlaylistHelper: AppRater

    // Click throttle for tab clicks. onCreate sets its interval, and onTabClick asks it before
    // refreshTab.
    @Inject
    lateinit var mLiveMgrHelper: SingleClickUtil

    @Inject
    lateinit var mLiveEnv: LiveEnv

    @Inject
    lateinit var mLiveStatusMgr: LiveManager

    @Inject
    lateinit var mLiveDataMgr: LiveDataManager

    @Inject
    lateinit var mFeedServer: MediaBrowserHelper

    @Inject
    lateinit var mNetManager: IpServiceManager

    // Its checkIsConnected result is the connection test in updateWazeNavBar.
    @Inject
    lateinit var mMeditationManager: WazeAudioConnection

    @Inject
    lateinit var adCacheManager: AdCacheManager

    @Inject
    lateinit var mUserCacheHelper: UserCacheHelper

    // When true, the playback-interrupted warning in onCreate ignores the time interval. It still
    // depends on PlaybackInterruptedDialog.shouldShow, which is consumed on first use.
    @Inject
    @field:Named
    @JvmField
    var mAlwaysShowInterruptWarning: Boolean = false

    // Created at the end of onCreate and preloaded from onResume ticks. Either may be null when
    // the cache manager returns none for its key, in which case preloading skips it.
    var mChannelDetailInterstitial: InterstitialAdCache? = null
    var mPlayPauseInterstitial: InterstitialAdCache? = null

    // Time at which the base context was attached. onCreate measures from it to keep the launch
    // screen up for at least 500 ms.
    var mAttachTime: Long = 0L

    // OPML file waiting for storage permission. It is cleared only after
    // RouteLauncher.openOpmlFile, either in handleIntent or in onRequestPermissionsResult, so a
    // denied request keeps it for a later grant.
    var mOpmlUri: Uri? = null
    // Empty until the first country event. onCountryChanged treats the empty value as the first
    // event and picks the start tab; later events take a different branch.
    var mCountry: String? = null

    var mPagerAdapter: MainPagerAdapter? = null

    // Filled by injection or by the 'uri' extra in extractUri. It is passed to handleIntent, and
    // to the welcome and login screens when the intent carries no data.
    @Autowired
    @JvmField
    var mUri: Uri? = null

    // When false and no route handled the intent, handleIntent returns without calling
    // removeSplash.
    @Autowired
    @JvmField
    var mHideSplash: Boolean = false

    @BindView(R.id.ag9)
    @JvmField
    var rootView: View? = null

    // Last 'shortcut' extra read by handleIntent. The channel-shortcut branch logs it as
    // shortcut_s_clk.
    var mShortcut: String? = null

    // Discover popup shared by onPopupTick, onPopupClose and onPopupClick. The last two use !!, so
    // it must be set before their callbacks run.
    var mDiscoverPopup: WelvilinMaterialDialog? = null

    // Double-press-to-exit state. Its listener is set in onCreate and cleared in onDestroy, and
    // onBackPressed does nothing while the listener is null.
    var mBackPressHelper: ThrottleState = ThrottleState()
    // Result of the current tab's isAtTop. onBackPressed uses it to choose between scrolling to
    // top and counting exit presses.
    var mCanExit: Boolean = false
    // The first permanent denial of the OPML permission only sets this flag; each later one shows
    // the settings dialog.
    var mPermissionDeniedBefore: Boolean = false
    var mIsPaused: Boolean = false
    // Selected page index. setCurrentTab writes it, selectLastTab re-applies it, and
    // MainPagerAdapter.setPrimaryItem forwards only this position.
    var mCurrentTab: Int = 0
    // Caps the forced logouts from invalid-token events at 10 per activity instance.
    var mTokenRetryCount: Int = 0

    // Enabled needs both the local switch, which defaults to on, and the remote waze_banner_enable
    // flag. When Waze is not connected, the bar's c method gets the enabled value. The bar is made
    // visible only when enabled and connected, and hidden whenever disabled. Any exception,
    // including one from a missing bar, is swallowed, so onCreate and onResume never fail here.
    fun updateWazeNavBar() {
        try {
            val preferencesHelper = mStoreHelper
            var enabled = true
            if (!preferencesHelper.getBoolean("pref_waze_connected_switch", true) || !mLocalReporter.isEnabled("waze_banner_enable")) {
                enabled = false
            }
            val wazeRunning = mMeditationManager.checkIsConnected()
            if (!wazeRunning) {
                mWazeNavigationBar!!.c(enabled)
            }
            // The visibility is only changed from GONE or to GONE, so each log line marks an
            // actual change rather than every call.
            if (enabled && wazeRunning && mWazeNavigationBar!!.visibility == View.GONE) {
                mWazeNavigationBar!!.visibility = View.VISIBLE
                LiveLogger.log("MainActivity", "waze nav bar visible", false)
            }
            if (!enabled && mWazeNavigationBar!!.visibility == View.VISIBLE) {
                mWazeNavigationBar!!.visibility = View.GONE
                LiveLogger.log("MainActivity", "waze nav bar gone", false)
            }
        } catch (e: Throwable) {
        }
    }

    // The splash exists in two forms, and both are taken out. One is the fragment in container
    // ajt, committed allowing state loss so removal also works after the state is saved. The other
    // is the child view of rootView with that id, of which only the first match is removed.
    fun removeSplash() {
        val fragment = supportFragmentManager.findFragmentById(R.id.ajt)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }

        val root = rootView
        if (root is ViewGroup) {
            val count = root.childCount
            for (i in 0 until count) {
                val view = root.getChildAt(i)
                if (view.id == R.id.ajt) {
                    root.removeView(view)
                    return
                }
            }
        }
    }

    // A 'uri' extra replaces mUri, and an intent without one keeps the earlier value.
    // UriHolder.pendingUri is cleared on every call; when one was pending, mUri is set to null and
    // null is returned.
    fun extractUri(intent: Intent?): Uri? {
        if (intent == null) {
            return null
        }

        val newUri = intent.getParcelableExtra<Uri>("uri")
        if (newUri != null) {
            mUri = newUri
        }

        val pendingUri = UriHolder.pendingUri
        UriHolder.pendingUri = null
        if (pendingUri != null) {
            UriHolder.pendingUri = null
            mUri = null
        }

        return mUri
    }

    // Inflates one tab view per pager position, 0 to 3 in the order onCreate adds fragments. Any
    // other position throws, so adding a page also needs a branch here. Position 3 additionally
    // decides whether its red dot shows.
    override fun createTabView(container: ViewGroup, position: Int, adapter: PagerAdapter): View {
        val v = LayoutInflater.from(container.context).inflate(R.layout.q8, container, false)

        val iv = v.findViewById<ImageView>(R.id.nm)
        val tv = v.findViewById<TextView>(R.id.nn)

        when (position) {
            0 -> {
                iv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.acs))
                v.contentDescription = getString(R.string.k1)
                tv.text = getString(R.string.k1)
            }
            1 -> {
                iv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.act))
                v.contentDescription = getString(R.string.mk)
                tv.text = getString(R.string.mk)
            }
            2 -> {
                iv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.acu))
                v.contentDescription = getString(R.string.oh)
                tv.text = getString(R.string.oh)
            }
            3 -> {
                iv.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.acw))
                v.contentDescription = getString(R.string.ael)
                tv.text = getString(R.string.a1g)

                // With the share dot on, the personal dot is either already on, in which case only
                // its timestamp is refreshed, or it turns on again once the configured time has
                // passed since the stored timestamp and the click count is within the configured
                // limit.
                val showShareDot = mStoreHelper.getBoolean("pref_show_share_dot", false)
                var showPersonalDot = mStoreHelper.getBoolean("pref_show_personal_for_share_dot", false)
                if (showShareDot) {
                    val ts = System.currentTimeMillis()
                    if (showPersonalDot) {
                        preferenceStore.putLong("pref_show_personal_dot_timestamp", ts)
                    } else {
                        val lastShownTs = preferenceStore.getLong("pref_show_personal_dot_timestamp", 0L)
                        val remoteConfig = remoteConfig.remoteConfig
                        val multiDays = if (remoteConfig != null) remoteConfig.getLong("show_personal_tab_red_dot_days") else 0L
                        val shareClickCount = mPreferencesManager.personalDotClickCount
                        val clickRemoteConfig = this.remoteConfig.remoteConfig
                        val totalClickCount = (if (clickRemoteConfig != null) clickRemoteConfig.getLong("show_personal_tab_red_dot_click_count") else 0L).toInt()
                        // Example: show_personal_tab_red_dot_days = 2 gives 2*24*3600*1000 =
                        // 172800000 ms. Zero, a negative value or a missing config falls back to
                        // 259200000 ms.
                        val configDuration = multiDays * 24L * 3600L * 1000L
                        // three days when no duration is configured
                        val duration = if (configDuration <= 0L) 259200000L else configDuration
                        // Math.abs makes a stored timestamp later than now count by its distance
                        // too. Example: 4 days after the last showing with a 3-day limit, 1 click
                        // and a limit of 2, the dot shows and the new time is stored.
                        showPersonalDot = Math.abs(ts - lastShownTs) > duration && shareClickCount <= totalClickCount
                        if (showPersonalDot) {
                            mStoreHelper.putBoolean("pref_show_personal_for_share_dot", true)
                            preferenceStore.putLong("pref_show_personal_dot_timestamp", ts)
                            if (shareClickCount <= totalClickCount) {
                                v.tag = "wallet-reddot"
                            }
                        }
                    }
                }

                // The dot shows for the share and personal pair, or for the separate notification
                // flag. INVISIBLE keeps its layout space so the tab does not shift.
                val showNotificationDot = (showShareDot && showPersonalDot) || mStoreHelper.getBoolean("pref_show_notification_dot", false)
                val notificationDot = v.findViewById<View>(R.id.nl)
                notificationDot.visibility = if (showNotificationDot) View.VISIBLE else View.INVISIBLE
            }
            else -> throw IllegalStateException("Invalid position: $position")
        }

        return v
    }

    // Closes the discover popup once count ticks of interval ms reach duration seconds. Example:
    // interval 1000 and duration 5 close it at count 5, since 5000 >= 5000. count must not be
    // null.
    fun onPopupTick(interval: Int, duration: Int, count: Long?) {
        if (count!! * interval >= duration * 1000) {
            val popup = mDiscoverPopup
            if (popup != null) {
                popup.dialog.dismiss()
            }
        }
    }

    // The forced-upgrade dialog cannot be cancelled, so any dismissal ends the activity.
    fun onUpgradeDialogDismissed(dialogInterface: DialogInterface) {
        finish()
    }

    // Tries routes in order: channel shortcut, tab extra, OPML file, notification or deep-link
    // URI, then shared text. The channel shortcut, the tab extra, a URI and shared text all end in
    // removeSplash; a found OPML file does so only when mHideSplash is true. When nothing applies
    // and mHideSplash is false, the splash stays and only link analytics run.
    fun handleIntent(intent: Intent?, uriCache: Uri?) {
        if (intent == null) {
            return
        }

        val cid = intent.getStringExtra("cid")
        val shortcut = intent.getStringExtra("shortcut")

        // The channel shortcut needs both a cid and shortcut=channel. It reports the usage to
        // ShortcutManager when one exists, opens the channel detail page, and stops here.
        if (!TextUtils.isEmpty(cid) && TextUtils.equals(shortcut, "channel")) {
            val shortcutHelper = mChSubIndexer
            val logger = analyticsLogger
            val shortcutManager = shortcutHelper.shortcutManager
            if (shortcutManager != null) {
                shortcutManager.reportShortcutUsed(shortcut)
                logger.analytics.logEvent("user_action", "shortcut_d_clk", shortcut)
            }
            analyticsLogger.analytics.logEvent("user_action", "shortcut_s_clk", mShortcut)
            RouteLauncher.openChannelDetail(Channel(cid), "", "", "")
            removeSplash()
            return
        }

        // uriCache is used only when the intent has no data of its own, so an explicit URI always
        // wins over the cached one.
        if (uriCache != null && intent.data == null) {
            intent.data = uriCache
        }

        val extras = intent.extras
        var handled = false
        if (extras != null) {
            val tabName = extras.getString("tab")
            val from = extras.getString("source")
            mShortcut = extras.getString("shortcut")

            if (!TextUtils.isEmpty(mShortcut)) {
                val shortcutName = mShortcut
                val logger = analyticsLogger
                val shortcutManager = mChSubIndexer.shortcutManager
                if (shortcutManager != null) {
                    shortcutManager.reportShortcutUsed(shortcutName)
                    logger.analytics.logEvent("user_action", "shortcut_d_clk", shortcutName)
                }
            }

            var tabLog = ""
            if (!TextUtils.isEmpty(tabName)) {
                // The subscribe, personal and community switches are posted 10 ms later, so they
                // run after the current message on the pager's thread; discover is set at once.
                when (tabName) {
                    "subscribe" -> {
                        viewPager!!.postDelayed({ selectSubscribedTab() }, 10L)
                        tabLog = "library_imp"
                        handled = true
                    }
                    "discover" -> {
                        setCurrentTab(0)
                        handled = true
                    }
                    "personal" -> {
                        viewPager!!.postDelayed({ selectPersonalTab() }, 10L)
                        handled = true
                    }
                    "community" -> {
                        viewPager!!.postDelayed({ selectCommunityTab() }, 10L)
                        handled = true
                    }
                }
            }

            // Only the subscribe tab sets tabLog, so tab_nav is logged just for that tab and only
            // when a source extra is present.
            if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(tabLog)) {
                analyticsLogger.trackDailyUsageLimit("tab_nav")
                analyticsLogger.analytics.logEvent("tab_nav", tabLog, from)
            }
        }

        if (!handled) {
            // Yields true when an OPML candidate file was found, whether or not it could be opened
            // yet. False lets the notification and deep-link handling below run.
            val opmlHandled = run opml@{
                // A SEND intent carries the file as EXTRA_STREAM, given either as a Uri or as a
                // string. Any other intent offers its data URI.
                if ("android.intent.action.SEND" == intent.action) {
                    if (intent.extras != null) {
                        val stream = intent.extras!!.get("android.intent.extra.STREAM")
                        if (stream != null) {
                            if (stream is Uri) {
                                mOpmlUri = stream
                            } else if (stream is String) {
                                mOpmlUri = Uri.parse(stream)
                            }
                        }
                    }
                } else {
                    val data = intent.data
                    mOpmlUri = data
                    val host = if (data != null) data.host else ""
                    // A data URI on either of the two listed hosts is treated as a link rather
                    // than a file: the OPML candidate is dropped and routing continues with the
                    // URI path.
                    if (mOpmlUri != null && (TextUtils.equals(host, "service.example") || TextUtils.equals(host, "links.service.example"))) {
                        mOpmlUri = null
                        return@opml false
                    }
                }

                val opmlUri = mOpmlUri
                if (opmlUri != null && !TextUtils.isEmpty(opmlUri.path)) {
                    // Three probes decide that the URI names a readable file: a local path that
                    // exists, an openable file descriptor, or an openable input stream. Each probe
                    // closes what it opens, and any failure counts as absent.
                    val file = File(opmlUri.path)
                    val fileDescriptor: FileDescriptor? = try {
                        contentResolver.openFileDescriptor(opmlUri, "r")!!.use { it.fileDescriptor }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    val stream: InputStream? = try {
                        contentResolver.openInputStream(opmlUri)
                            ?.also { it.close() }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                    if (file.exists() || fileDescriptor != null || stream != null) {
                        // Without both permissions the URI stays in mOpmlUri.
                        // onRequestPermissionsResult opens it if request code 123 is later
                        // granted.
                        if (mLocalEndpoint.checkPermission(this) && hasStoragePermission()) {
                            RouteLauncher.openOpmlFile(opmlUri)
                            mOpmlUri = null
                        }
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }

            if (!opmlHandled) {
                val schemeHandler = mEpisodeHelper
                // A notify_id of 0 or more stops FixedPushService and cancels that notification,
                // with failures only printed. Only id 99 is also logged as a fixed_push click.
                if (intent.hasExtra("notify_id")) {
                    val notifyId = intent.getIntExtra("notify_id", -1)
                    if (notifyId > -1) {
                        try {
                            stopService(Intent(this, FixedPushService::class.java))
                            (getSystemService("notification") as NotificationManager).cancel(notifyId)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    if (notifyId > 0 && 99 == notifyId) {
                        val pushLogger = schemeHandler.eventTracker
                        pushLogger.trackDailyUsageLimit("fixed_push")
                        pushLogger.analytics.logEvent("fixed_push", "notify_clk", "")
                    }
                }

                var uri = intent.data
                val action = intent.action
                intent.type
                Log.e("SchemePathFilter",
                        "-mainRouter intent action " + intent.action + " uri " + (if (uri == null) "null" else uri.toString()))

                // Falls back to a 'uri' string extra when the intent data is missing or empty.
                if (uri == null || TextUtils.isEmpty(uri.toString())) {
                    val uriStr = intent.getStringExtra("uri")
                    if (!TextUtils.isEmpty(uriStr)) {
                        uri = Uri.parse(uriStr)
                    }
                }

                intent.action
                if (uri != null) {
                    uri.toString()
                }

                var routed = true
                if (uri != null && !TextUtils.isEmpty(uri.toString())) {
                    var fromAction = intent.getStringExtra("from_action")
                    var sourceExtras = intent.getStringExtra("source_extras")
                    if (sourceExtras == null) {
                        sourceExtras = "dl"
                    }
                    // Default from_action values: a server push whose scheme action is subscribe
                    // gives push_sub_ch, other server pushes give push_rmd_<type>_server, and the
                    // rest give push_rmd_<type>_manual. Example: a manual push whose parsed type
                    // is x gives push_rmd_x_manual. An unparsable scheme leaves push_.
                    if (TextUtils.isEmpty(fromAction)) {
                        fromAction = "push_"
                        val serverPush = intent.getBooleanExtra("server_push_time", false)
                        val schemeInfo = AppUtils.parseScheme(uri.toString(), "")
                        if (schemeInfo != null) {
                            fromAction = if (serverPush) {
                                if ("subscribe".equals(schemeInfo.action, ignoreCase = true)) {
                                    "push_sub_ch"
                                } else {
                                    "push_" + "rmd_" + schemeInfo.type + "_server"
                                }
                            } else {
                                "push_" + "rmd_" + schemeInfo.type + "_manual"
                            }
                        }
                    }
                    schemeHandler.handleUri(uri, "", fromAction, sourceExtras)

                    // API 22 and later read Activity.referrer. Older releases read the referrer
                    // extras, Uri first and then the name string, and a BadParcelableException
                    // counts as no referrer.
                    val referrerUrl: String? = if (Build.VERSION.SDK_INT >= 22) {
                        val referrerUri = referrer
                        if (referrerUri != null) referrerUri.toString() else null
                    } else {
                        try {
                            val referrerUri = intent.getParcelableExtra<Uri>("android.intent.extra.REFERRER")
                            if (referrerUri != null) {
                                referrerUri.toString()
                            } else {
                                intent.getStringExtra("android.intent.extra.REFERRER_NAME")
                            }
                        } catch (e: BadParcelableException) {
                            null
                        }
                    }

                    // A referrer starting with either of the two listed prefixes is logged as an
                    // app_index app_open.
                    if (!TextUtils.isEmpty(referrerUrl) &&
                            (referrerUrl!!.startsWith("http://www.google.com") || referrerUrl.startsWith("https://www.google.com"))) {
                        val logger = schemeHandler.eventTracker
                        logger.trackDailyUsageLimit("app_index")
                        logger.analytics.logEvent("app_index", "app_open", "")
                    }

                    val notifyCategory = intent.getStringExtra("notify_category")
                    val notifySourceId = intent.getStringExtra("notify_source_id")
                    // Every notify_category is logged as push_open except sub_push, which is
                    // limited by UTC day number: both times are divided by 86400000 and compared.
                    // Example: 86400000*2+5 and 86400000*2+9 are both day 2, so the second open is
                    // skipped.
                    if (!TextUtils.isEmpty(notifyCategory)) {
                        val logger = schemeHandler.eventTracker
                        // The static last-open time is loaded from preferences only while it is
                        // still 0 in this process.
                        if (AnalyticsLogger.lastPushOpenTime == 0L) {
                            AnalyticsLogger.lastPushOpenTime = logger.prefs.getLong("pref_eventlogger_push_open", 0L)
                        }
                        // subscription pushes are counted once per day
                        if ("sub_push" != notifyCategory
                                || AnalyticsLogger.lastPushOpenTime / 86400000L != System.currentTimeMillis() / 86400000L) {
                            val prefs = logger.prefs
                            val currentTime = System.currentTimeMillis()
                            prefs.putLong("pref_eventlogger_push_open", currentTime)
                            AnalyticsLogger.lastPushOpenTime = currentTime
                            logger.analytics.logEvent("push_open", notifyCategory, notifySourceId)
                        }
                    }
                } else if (TextUtils.equals("android.intent.action.SEND", action)) {
                    val channelUrl = intent.getStringExtra("android.intent.extra.TEXT")
                    if (!TextUtils.isEmpty(channelUrl)) {
                        if (AccountUtils.isDeviceAccount(schemeHandler.appDataStore.getAccount())) {
                            RouteLauncher.openLoginHalfPage("post")
                        } else {
                            RouteLauncher.openPostCreateText(channelUrl, "")
                        }
                    }
                } else {
                    routed = false
                }

                // Only the URI branch and the shared-text branch leave routed true, even when the
                // text is empty. They remove the splash and stop here.
                if (routed) {
                    removeSplash()
                    return
                }
            }

            // Nothing was routed and the splash is kept. Only a 'from' query parameter is logged,
            // and only for a hierarchical data URI, because getQueryParameter throws on opaque
            // URIs.
            if (!mHideSplash) {
                if (intent.action != null && intent.action == "android.media.action.MEDIA_PLAY_FROM_SEARCH") {
                    intent.extras!!.getString("query")
                }

                if (intent.data != null && !intent.data!!.isOpaque) {
                    val from = intent.data!!.getQueryParameter("from")
                    if (!TextUtils.isEmpty(from)) {
                        analyticsLogger.analytics.logEvent("user_action", "linkOpen", from)
                    }
                }
                return
            }
        }

        // Reached after a handled tab extra, or after an OPML or unrouted intent when mHideSplash
        // is true.
        removeSplash()
    }

    // Logs the failure and shows the Play services error code in a toast.
    override fun onConnectionFailed(result: ConnectionResult) {
        timber.log.Timber.w("onConnectionFailed:$result")
        ToastUtils.show("Google Play Services Error: " + result.errorCode)
    }

    // Acts only while getSessionDuration reports below 120. For http and https links the query is
    // the part after '?', and for any other link the whole string is parsed. Pairs are split on
    // '&' and '=' and URL-decoded: a key without a value maps to an empty string, and a pair whose
    // decoding throws is skipped.
    fun handleDynamicLink(linkData: PendingDynamicLinkData?) {
        if (linkData != null) {
            val uri = linkData.link
            if (uri != null && analyticsLogger.analytics.getSessionDuration() < 120L) {
                var query = uri.toString()
                if (query.startsWith("http://") || query.startsWith("https://")) {
                    val separatedStrings = query.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    query = if (separatedStrings.size > 1) separatedStrings[1] else ""
                }

                // Example: a query of utm_campaign=a%20b&x gives {utm_campaign: "a b", x: ""}, and
                // "a b" is then logged as the store dlink campaign.
                val map = HashMap<String, String>()
                val keyValuePairs = query.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                for (keyValuePair in keyValuePairs) {
                    val keyValueTokens = keyValuePair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    try {
                        map[URLDecoder.decode(keyValueTokens[0], "UTF-8")] = if (keyValueTokens.size > 1) URLDecoder.decode(keyValueTokens[1], "UTF-8") else ""
                    } catch (e: Exception) {
                    }
                }

                val campaign = map["utm_campaign"]
                if (!TextUtils.isEmpty(campaign)) {
                    analyticsLogger.trackDailyUsageLimit("store")
                    analyticsLogger.analytics.logEvent("store", "dlink", campaign)
                }
                // The link's path alone is routed, with the source dlink, unless it is empty or
                // equals the router's lastPath.
                val path = uri.path
                if (!TextUtils.isEmpty(path) && path != mEpisodeHelper.lastPath) {
                    mEpisodeHelper.handleUri(Uri.parse(path), "", "dlink", "dl")
                }
            }
        }
    }

    // Clears the stored auto-login suid before showing the dialog, so the same value does not
    // bring the prompt back on a later launch. The dialog can be cancelled.
    fun showLiveResumeDialog(room: Room) {
        mPreferencesManager.liveAutoLoginSuid = ""
        val dialog = MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
        dialog.message(R.string.tj, null, null)
        dialog.cancelable(true)
        dialog.positiveButton(R.string.tk, null) { enterLiveRoom(room, it) }
        dialog.negativeButton(R.string.cx, null) { dismissLiveDialog(it) }
        dialog.show()
    }

    // Setting activation_reported stops onCreate from reporting again. The campaign channel is
    // logged with the advertising id; the server's code is read but does not change the outcome.
    fun onActivationReported(channel: String, result: Pair<String, Result>) {
        val code = result.second.code
        val activationId = result.first

        mStoreHelper.putBoolean("activation_reported", true)
        analyticsLogger.trackDailyUsageLimit("install_channel")
        analyticsLogger.analytics.logEvent("install_channel", channel, activationId)
    }

    // Closes the popup and logs 'close' for the given word.
    fun onPopupClose(word: String, v: View) {
        mDiscoverPopup!!.dialog.dismiss()
        analyticsLogger.trackDailyUsageLimit("discover_popup")
        analyticsLogger.analytics.logEvent("discover_popup", word, "close")
    }

    // Follows the popup's action URI when it has one, counts the click in preferences, then closes
    // the popup.
    fun onPopupClick(word: String, data: PopupData, v: View) {
        analyticsLogger.trackDailyUsageLimit("discover_popup")
        analyticsLogger.analytics.logEvent("discover_popup", word, "clk")
        if (!TextUtils.isEmpty(data.popup.actionUri)) {
            mEpisodeHelper.handleLink(data.popup.actionUri, "", "splash")
        }
        mPreferencesManager.discoverPopupClickCount = mPreferencesManager.discoverPopupClickCount + 1
        mDiscoverPopup!!.dialog.dismiss()
    }

    // On the first country event, the start tab is chosen. Premium users follow
    // pref_personalize_homepage: a negative value falls back to homepageTab when above 0, 0 leaves
    // the tab, and a positive value selects that tab. Others use homepageTab when above 0. Later
    // events return to tab 0 when the last page is selected. Every event then syncs the
    // recommend-push switch on io.
    fun onCountryChanged(countryEvent: TextHolder) {
        if (TextUtils.isEmpty(mCountry)) {
            if (AppUtils.isPremium(mRxEventBus.userProperties)) {
                val showPersonalHomepage = mStoreHelper.getInt("pref_personalize_homepage", -1)
                if (showPersonalHomepage < 0) {
                    val homepageTab = mPreferencesManager.homepageTab
                    if (homepageTab > 0) {
                        setCurrentTab(homepageTab)
                    }
                } else if (showPersonalHomepage > 0) {
                    setCurrentTab(showPersonalHomepage)
                }
            } else {
                val homepageTab = mPreferencesManager.homepageTab
                if (homepageTab > 0) {
                    setCurrentTab(homepageTab)
                }
            }
        } else {
            val pager = viewPager
            // Example: with 4 pages and mCurrentTab 3, the count 4 equals 3+1, so the pager goes
            // back to tab 0.
            if (pager != null && pager.adapter != null && pager.adapter!!.count == mCurrentTab + 1) {
                setCurrentTab(0)
            }
        }

        mCountry = countryEvent.text
        mDataManager.synchronizeRecommendPush(mStoreHelper.isPushSwitchRecommend().toString())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe({ onPushSwitchUpdated(it) }, { onPushSwitchError(it) })
    }

    // A false flag while the stored account is logged in clears the account data and opens login,
    // at most 10 times per instance. A true flag, or no logged-in account, does nothing.
    fun onTokenChecked(event: FlagHolder) {
        val valid = event.flag
        val lastAccount = dbHelper.getAccount()
        if (lastAccount != null && lastAccount.isLogin && !event.flag) {
            var retryCount = mTokenRetryCount
            if (retryCount < 10) {
                retryCount++
                mTokenRetryCount = retryCount
                AccountUtils.clearAccountData(storeHelper, mStoreHelper, mChannelHelper, mRxEventBus, mUserCacheHelper, Account())
                RouteLauncher.openLoginPage()
            }
        }
    }

    // Toggles the red dot on tab 3 directly, without rebuilding the tab view through
    // createTabView.
    fun onShareDotChanged(share: FlagState) {
        val show = share.flag
        mTabLayout.getTabAt(3).findViewById<View>(R.id.nl).visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun injectComponent(component: Marker) {
        (component as ActivityComponent).inject(this)
    }

    // Filter for the onResume ticks; the tick value is ignored. A network that is still connecting
    // counts as connected.
    fun isNetworkConnected(tick: Long?): Boolean {
        val connectivityManager = applicationContext.getSystemService("connectivity") as ConnectivityManager
        val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    override fun attachBaseContext(context: Context) {
        super.attachBaseContext(context)
        // Taken at the earliest point of the activity's life, so onCreate's 500 ms minimum covers
        // the whole launch.
        mAttachTime = System.currentTimeMillis()
    }

    // Each tab click passes the click throttle first. refreshTab acts only on the tab already
    // shown, so a click on the current tab scrolls it to top, while a click on another tab just
    // switches pages.
    fun onTabClick(position: Int) {
        if (mLiveMgrHelper.isClickAllowed()) {
            refreshTab(position)
        }
    }

    // Runs on the main thread for each connected tick. Each cached interstitial starts loading
    // only if it is not already loaded or loading.
    fun preloadInterstitials(tick: Long?) {
        val channelDetailAd = mChannelDetailInterstitial
        if (channelDetailAd != null) {
            channelDetailAd.preload()
        }
        val playPauseAd = mPlayPauseInterstitial
        if (playPauseAd != null) {
            playPauseAd.preload()
        }
    }

    // When the remote min_app_version needs an upgrade, the current version name is stored and a
    // dialog that cannot be cancelled is shown. Its only button opens the store and finishes, and
    // dismissal finishes too, so the main screen cannot be used.
    fun checkForceUpgrade(version: String) {
        if (AppUtils.needsUpgrade(this, version)) {
            mStoreHelper.putString("pref_version_version", AppUtils.getVersionName(this))
            val dialog = MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
            dialog.title(R.string.jf, null)
            dialog.message(R.string.je, null, null)
            dialog.positiveButton(R.string.agd, null) { openStoreAndFinish(it) }
            dialog.cancelable(false)
            dialog.setOnDismissListener { onUpgradeDialogDismissed(it) }
            dialog.show()
        }
    }

    // Loads only when the store holds no subscribed channels: null statuses or an empty map. The
    // country is passed on, but LoadAction does not narrow by it.
    fun loadSubscribedChannels(countryEvent: TextHolder) {
        val country = countryEvent.text
        if (dbHelper.getSubscribedChannels() == null || dbHelper.getSubscribedChannels().channels == null
                || dbHelper.getSubscribedChannels().channels.size == 0) {
            dbHelper.transform(SubscribedActions.LoadAction(mDataManager, countryEvent.country)).subscribe()
        }
    }

    // Acts only when the tab is already selected: it asks that page to scroll to top. A page that
    // is not a MainTab, or a missing adapter, only prints the exception.
    fun refreshTab(tab: Int) {
        val pager = viewPager
        if (pager != null && pager.currentItem == tab) {
            try {
                (mPagerAdapter!!.fragments[tab] as MainTab).scrollToTop()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // True only when gdpr_mopub_enable is on, the ad_player_cover config exists and the ad switch
    // allows it, and MoPub says the consent dialog should show. A null flag throws inside the
    // filter and ends in logError.
    fun shouldLoadConsent(enabled: Boolean?): Boolean {
        val isEnabled: Boolean = enabled!!
        if (isEnabled) {
            val manager = adCacheManager
            val config = manager.getAdConfig("ad_player_cover")
            val showConsent = if (if (config != null) AdCacheManager.canShow(manager.adSwitch, config) else false) {
                val personalInformationManager = MoPub.getPersonalInformationManager()
                if (personalInformationManager != null) personalInformationManager.shouldShowConsentDialog() else false
            } else {
                false
            }
            if (showConsent) {
                return true
            }
        }
        return false
    }

    // An index at or past the page count becomes 0, so 5 with 4 pages gives 0; a missing adapter
    // also leaves 0. mCurrentTab is written before the pager moves, so the adapter's
    // setPrimaryItem already sees the new index.
    fun setCurrentTab(index: Int) {
        val pager = viewPager
        if (pager != null) {
            var tab = 0
            try {
                tab = if (index >= Objects.requireNonNull(pager.adapter)!!.count) 0 else index
            } catch (e: Throwable) {
            }
            mCurrentTab = tab
            viewPager!!.currentItem = tab
        }
    }

    // Hands the logger to GdprHelper, where onDestroy clears it again. It logs gdpr_load and asks
    // MoPub to load the consent dialog, with a callback holding the manager and the logger.
    fun loadConsentDialog(show: Boolean?) {
        val logger = analyticsLogger
        GdprHelper.eventLogger = logger
        val personalInformationManager = MoPub.getPersonalInformationManager()
        if (personalInformationManager != null) {
            logger.trackDailyUsageLimit("gdpr_load")
            logger.analytics.logEvent("gdpr_load", null, null)
            personalInformationManager.loadConsentDialog(ConsentDialogLoadListener(personalInformationManager, logger))
        }
    }

    // Upgrade prompt for the att channel. Unlike checkForceUpgrade it can be cancelled and has a
    // dismiss button; only the positive button opens the store and finishes.
    fun showUpgradeDialog(version: String) {
        val dialog = MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
        dialog.title(R.string.jf, null)
        dialog.message(R.string.je, null, null)
        dialog.cancelable(true)
        dialog.positiveButton(R.string.agd, null) { goToStoreAndFinish(it) }
        dialog.negativeButton(R.string.cx, null) { dismissDialog(it) }
        dialog.show()
    }

    // Collects the device and locale parameters, signs them and calls reportInstallActivation.
    // Each answer is paired with the advertising id. It runs inside the io chain started in
    // onCreate.
    fun reportActivation(gaid: String): ObservableSource<Pair<String, Result>> {
        val packageName = getPackageName()
        val language = Locale.getDefault().language
        val country = Locale.getDefault().country
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL

        // net is 'wi' when any Wi-Fi network reports connected, and 'mo' otherwise. An error on
        // one network is ignored and the loop moves on.
        val connectivityManager = getSystemService("connectivity") as? ConnectivityManager
        var wifiConnected = false
        val allNetworks = connectivityManager?.allNetworks
        if (connectivityManager != null && allNetworks != null) {
            for (network in allNetworks) {
                try {
                    val networkInfo = connectivityManager.getNetworkInfo(network)
                    if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                        if (!wifiConnected && !networkInfo.isConnected) {
                            wifiConnected = false
                            continue
                        }
                        wifiConnected = true
                    }
                } catch (e: Throwable) {
                }
            }
        }
        val status = if (wifiConnected) "wi" else "mo"

        val fingerprint = Build.FINGERPRINT
        val timeStamp = System.currentTimeMillis().toString()
        val mac = UserAgentHelper.getMacAddress()

        val paramsMap = HashMap<String, String?>()
        paramsMap["pkg"] = packageName
        paramsMap["gaid"] = gaid
        paramsMap["hl"] = language
        paramsMap["gl"] = country
        paramsMap["platform"] = manufacturer
        paramsMap["model"] = model
        paramsMap["net"] = status
        paramsMap["finger_print"] = fingerprint
        paramsMap["ts"] = timeStamp
        paramsMap["mac"] = mac

        val dataManager = mDataManager
        // Signature input: the keys sorted in natural string order and joined as key=value with
        // '&', starting with finger_print, gaid, gl. A null value, such as a missing mac, is
        // appended as the text null.
        val keysList = ArrayList(paramsMap.keys)
        Collections.sort(keysList) { o1, o2 -> o1.compareTo(o2) }
        val sb = StringBuilder()
        var index = 0
        for (key in keysList) {
            if (index != 0) {
                sb.append("&")
            }
            sb.append(key)
            sb.append("=")
            sb.append(paramsMap[key])
            index++
        }

        // The masked string is decoded, each character is xor'd with 0x17, and the result is
        // appended after the parameter string before hashing.
        val signBuilder = StringBuilder(sb.toString())
        // the signing salt is stored url-encoded and xor-masked
        val salt = Uri.decode("VVVVU%24YmvT%26nt%25RVVVVSVFVUVVVUVFTfZqSCAA%7DZEP%24xOx%3CxVS%26%23%5EvVq%7FoXSvZf%2FgUxP%40GcO~%20YP_fy%25NRcBrRBaUXuX%7FQ%3CpBo_%7FU%5B.8Scz%26.AG%7B%20Yc%24%5B%26v%5Bfgv%2FSMQeM%23Z'%5D%7Dc%25%25GQ~ZyddA~.%3C%7D%7FUP%7F%7Dg%5D%5E%5BuoqYA%5EbR8ZttNT~%7DMrGcuNzPsQds_NcQZdvPcECd%24%2FBfs%25bA%22S8E8Qcqs%2Fgx'~_VS%2FPgOy%25D%7DfZ%5BD%7CUX'Tq%22%5C%3Cmb%2Fg%60OQs._T%7B%24Ya%20%268%7CYM%5DVM%7DgX%23g%2F%60zgSa%26VCgM%3CR8n%7Fb%7DtXS%3CdZGEZZX8%5DA%22B%40_%7C%3CQOy%7DBUFD%7F%60%7FD%40%5Brbq_e%22UyZqFC%26BQ%26G%23s!ZOeMrYZ%5CP%26Augy%3CdQ%23s%7B%5CT%20xSfC")
                .toCharArray()
        for (i in salt.indices) {
            salt[i] = (salt[i].code xor 0x17).toChar()
        }
        val bytes = signBuilder.append(String(salt)).toString().toByteArray()

        // MD5 digest as lowercase hex. OR-ing with 0x100 forces three hex digits and
        // substring(1,3) keeps the last two, so byte 0x0a gives 10a and then 0a. A missing
        // algorithm leaves the signature empty.
        var md5Str: String
        try {
            val md = MessageDigest.getInstance("MD5")
            md.update(bytes)
            val digest: ByteArray = md.digest()
            val buf = StringBuffer()
            for (b in digest) {
                buf.append(Integer.toHexString((b.toInt() and 0xff) or 0x100).substring(1, 3))
            }
            md5Str = buf.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            md5Str = ""
        }

        // The same values are sent again as separate arguments in the API method's order, together
        // with the signature and the same timestamp string that was signed.
        return dataManager.welvilinApi.reportInstallActivation(packageName, gaid, timeStamp, country, language, manufacturer, model, status, mac, fingerprint, md5Str)
                .map { toActivationResult(gaid, it) }
    }

    // Button of the forced-upgrade dialog: it opens the store listing, then finishes this
    // activity.
    fun openStoreAndFinish(dialog: MaterialDialog): Unit {
        AppUtils.openStore(this)
        finish()
        return Unit
    }

    fun onMediaBrowserConnected(connected: Boolean?) {
        val root: String = mFeedServer.mediaBrowser.root
    }

    fun goToStoreAndFinish(dialog: MaterialDialog): Unit {
        AppUtils.openStore(this)
        finish()
        return Unit
    }

    // Logs the advertising id together with the install channel. Setting installTracked stops
    // onCreate from tracking again.
    fun trackInstall(id: String) {
        val channel = AppUtils.getChannel(applicationContext)
        analyticsLogger.trackDailyUsageLimit("install_track")
        analyticsLogger.analytics.logEvent("install_track", id, channel)
        mPreferencesManager.installTracked = true
    }

    // Content view of the fragment on the current page. Both the adapter and the pager must exist
    // at this point.
    override fun getBarView(): View {
        return mPagerAdapter!!.getFragment(viewPager!!.currentItem).contentView
    }

    override fun getLayoutResId(): Int = R.layout.be

    // Asks the current page whether it is at top; a failure keeps the previous mCanExit. When not
    // at top, the page scrolls up and exit is allowed for the next press. When at top, the first
    // press stores the time and a second within 2000 ms finishes the activity. Example: presses at
    // 0 and 1500 ms finish; at 0 and 2500 ms the window restarts at 2500.
    override fun onBackPressed() {
        val fallbackTab = 0
        try {
            mCanExit = (mPagerAdapter!!.getFragment(if (viewPager != null) viewPager!!.currentItem else 0) as MainTab).isAtTop()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val backPressHelper = mBackPressHelper
        val canExit = mCanExit
        val callback = backPressHelper.listener
        if (callback != null) {
            if (canExit) {
                // a second press within two seconds closes the activity
                if (backPressHelper.count == 0) {
                    backPressHelper.timestamp = System.currentTimeMillis()
                    backPressHelper.count++
                } else {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - backPressHelper.timestamp < 2000L) {
                        ActivityCompat.finishAfterTransition((backPressHelper.listener as MainActivityHolder).mainActivity)
                        backPressHelper.count = 0
                    } else {
                        backPressHelper.timestamp = currentTime
                    }
                }
            } else {
                val activity = (callback as MainActivityHolder).mainActivity
                val pager = activity.viewPager
                activity.refreshTab(if (pager != null) pager.currentItem else fallbackTab)
                activity.mCanExit = true
            }
        }
    }

    // The launcher check and the welcome, brand and login gates return before any view work, so
    // the pager and subscriptions exist only for an activity that stays. handleIntent runs after
    // the pager is built, because tab routing posts to viewPager.
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started from the launcher while not the root of its task, this extra instance finishes
        // at once.
        if (!isTaskRoot && intent != null && intent.categories != null && intent.categories.contains("android.intent.category.LAUNCHER")) {
            finish()
            return
        }

        // Each of three hosts is pinged, then resolved through observerGoogleIp, with everything
        // on io. mDebug selects the alternate host names. A host that is already resolved, or has
        // a recorded error, is skipped.
        val netManager = mNetManager
        val host = if (netManager.mDebug) "everest3.service.example" else "everest.service.example"
        val dataHost = if (netManager.mDebug) "data3.service.example" else "data.service.example"
        val syncHost = if (netManager.mDebug) "sync3.service.example" else "sync.service.example"

        if (!IpService.IpStatusCache.isResolved(host)) {
            if (IpService.IpStatusCache.getError(host) == null) {
                // markResolved runs for each emitted value, so a chain that succeeds keeps later
                // launches in the same process from pinging that host. Results are discarded and
                // errors ignored.
                netManager.mDataManager.welvilinApi.ping()
                        .map(DataManager::pingResultData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap({ netManager.observerGoogleIp(host) }, false, Int.MAX_VALUE)
                        .observeOn(Schedulers.io())
                        .doOnNext { IpService.IpStatusCache.markResolved(host) }
                        .subscribe({ }, { })
            }
        }

        if (!IpService.IpStatusCache.isResolved(dataHost)) {
            if (IpService.IpStatusCache.getError(dataHost) == null) {
                netManager.mDataManager.uploadApi.ping()
                        .map(DataManager::pingResultData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap({ netManager.observerGoogleIp(dataHost) }, false, Int.MAX_VALUE)
                        .observeOn(Schedulers.io())
                        .doOnNext { IpService.IpStatusCache.markResolved(dataHost) }
                        .subscribe({ }, { })
            }
        }

        if (!IpService.IpStatusCache.isResolved(syncHost)) {
            if (IpService.IpStatusCache.getError(syncHost) == null) {
                netManager.mDataManager.syncApi.ping()
                        .map(DataManager::pingResultData)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap({ netManager.observerGoogleIp(syncHost) }, false, Int.MAX_VALUE)
                        .observeOn(Schedulers.io())
                        .doOnNext { IpService.IpStatusCache.markResolved(syncHost) }
                        .subscribe({ }, { })
            }
        }

        val campaignChannel = AppUtils.getCampaignChannel(preferenceStore)
        Log.e("PodcastApp", "!!!======> Campaign channel is: $campaignChannel")
        mPreferencesManager.lastLaunchTime = System.currentTimeMillis()

        var liveSuid = ""
        // Activation is reported once, never for the gp channel, and only with an active network;
        // offline launches retry next time. The dt channel sends the signed report with the
        // advertising id, and other channels only mark it reported and log it.
        if (!TextUtils.equals(campaignChannel, "gp") && !mStoreHelper.getBoolean("activation_reported", false)) {
            val connectivityManager = getSystemService("connectivity") as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
                if (TextUtils.equals(campaignChannel, "dt")) {
                    Observable.just(applicationContext)
                            .subscribeOn(Schedulers.io())
                            .map { context: Context -> AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: "" }
                            .filter { isActivationIdValid(it) }
                            .flatMap({ reportActivation(it) }, false, Int.MAX_VALUE)
                            .subscribe({ onActivationReported(campaignChannel, it) }, { logErrorDetail(it) })
                } else {
                    try {
                        mStoreHelper.putBoolean("activation_reported", true)
                        analyticsLogger.trackDailyUsageLimit("install_channel")
                        analyticsLogger.analytics.logEvent("install_channel", campaignChannel, "")
                    } catch (e: Throwable) {
                    }
                }
            }
        }

        // Install tracking also needs a network and a session duration below 43200. The
        // advertising id is fetched on io, because getAdvertisingIdInfo blocks and may not run on
        // the main thread.
        if (!mPreferencesManager.installTracked) {
            val connectivityManager = getSystemService("connectivity") as ConnectivityManager
            val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo
            if (activeNetwork != null && activeNetwork.isConnectedOrConnecting && analyticsLogger.analytics.getSessionDuration() < 43200L) {
                Observable.just(applicationContext)
                        .subscribeOn(Schedulers.io())
                        .map { context: Context -> AdvertisingIdClient.getAdvertisingIdInfo(context).id ?: "" }
                        .filter { isTrackIdValid(it) }
                        .subscribe({ trackInstall(it) }, { ignoreInstallTrackError(it) })
            }
        }

        // Runs before the gates, so mUri is ready to be passed to the welcome or login screen.
        extractUri(intent)

        val showWelcomePage: Boolean = BuildConfig.showWelcomePage
        // The welcome screen replaces this activity on a first launch when it has not been shown
        // and no account is logged in. It carries the intent data, or mUri if there is none.
        if (showWelcomePage) {
            if (!mPreferencesManager.welcomeShown && mStoreHelper.getBoolean("pref_first_launch", true)) {
                val store = dbHelper
                if (store == null || store.getAccount() == null || !dbHelper.getAccount().isLogin) {
                    val welcomeIntent = Intent(this, WelcomeActivity::class.java)
                    if (intent != null && intent.data != null) {
                        welcomeIntent.data = intent.data
                    } else {
                        val cachedUri = mUri
                        if (cachedUri != null) {
                            welcomeIntent.data = cachedUri
                        }
                    }
                    startActivity(welcomeIntent)
                    finish()
                    return
                }
            }
        }

        // When the brand page opens, the login check is skipped and setup continues. Otherwise a
        // logged-out user is sent to login and this activity ends here.
        if (!checkBrandPage() && checkLogin()) {
            return
        }

        // Cleared only after the gates, so a launch that left through the welcome or login gate
        // keeps the first-launch flag.
        if (mStoreHelper.getBoolean("pref_first_launch", true)) {
            mStoreHelper.putBoolean("pref_first_launch", false)
        }

        // The pending dynamic link is delivered to handleDynamicLink through a listener tied to
        // this activity.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this) { linkData -> handleDynamicLink(linkData) }

        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            analyticsLogger.analytics.logEvent("user_action", "sys_notifi", "")
        }

        StatusBarUtils.setTranslucentStatus(this, false)
        WindowUtils.setLightStatusBar(this, !themeHelper.isNightMode())

        // Four dynamic shortcuts. Subscribed opens the subscribe tab through extras; downloads,
        // new release and playlist carry data URIs that handleIntent routes. The first run adds
        // them. Later runs replace them and also update pinned copies. Any failure is ignored.
        val shortcutHelper = mChSubIndexer
        if (shortcutHelper.shortcutManager != null) {
            val shortcuts = ArrayList<ShortcutInfo>()
            val context = shortcutHelper.context

            val shortcutIntentSub = RouteLauncher.createMainIntent(context)
            shortcutIntentSub.action = "android.intent.action.MAIN"
            shortcutIntentSub.putExtra("shortcut", "subscribed")
            shortcutIntentSub.putExtra("tab", "subscribe")
            val shortcutSubscribe = ShortcutInfo.Builder(context, "subscribed")
                    .setShortLabel(context.getString(R.string.adl))
                    .setLongLabel(context.getString(R.string.adl))
                    .setIcon(Icon.createWithResource(context, R.drawable.aap))
                    .setIntent(shortcutIntentSub)
                    .build()

            val shortcutIntentDl = RouteLauncher.createMainIntent(context)
            shortcutIntentDl.action = "android.intent.action.MAIN"
            shortcutIntentDl.putExtra("shortcut", "downloads")
            shortcutIntentDl.data = Uri.parse("https://audioapp.example/download")
            val shortcutDownloads = ShortcutInfo.Builder(context, "downloads")
                    .setShortLabel(context.getString(R.string.l7))
                    .setLongLabel(context.getString(R.string.l7))
                    .setIcon(Icon.createWithResource(context, R.drawable.aak))
                    .setIntent(shortcutIntentDl)
                    .build()

            val shortcutIntentNew = RouteLauncher.createMainIntent(context)
            shortcutIntentNew.action = "android.intent.action.MAIN"
            shortcutIntentNew.putExtra("shortcut", "new_release")
            shortcutIntentNew.data = Uri.parse("https://audioapp.example/newrelease")
            val shortcutNew = ShortcutInfo.Builder(context, "new_release")
                    .setShortLabel(context.getString(R.string.zf))
                    .setLongLabel(context.getString(R.string.zf))
                    .setIcon(Icon.createWithResource(context, R.drawable.aam))
                    .setIntent(shortcutIntentNew)
                    .build()

            val shortcutIntentPlay = RouteLauncher.createMainIntent(context)
            shortcutIntentPlay.action = "android.intent.action.MAIN"
            shortcutIntentPlay.putExtra("shortcut", "playlist")
            shortcutIntentPlay.data = Uri.parse("https://audioapp.example/playlist")
            val shortcutPlay = ShortcutInfo.Builder(context, "playlist")
                    .setShortLabel(context.getString(R.string.a3a))
                    .setLongLabel(context.getString(R.string.a3a))
                    .setIcon(Icon.createWithResource(context, R.drawable.aan))
                    .setIntent(shortcutIntentPlay)
                    .build()

            shortcuts.add(shortcutSubscribe)
            shortcuts.add(shortcutDownloads)
            shortcuts.add(shortcutPlay)
            shortcuts.add(shortcutNew)

            try {
                if (shortcutHelper.shortcutManager!!.dynamicShortcuts.size == 0) {
                    shortcutHelper.shortcutManager!!.addDynamicShortcuts(shortcuts)
                } else {
                    shortcutHelper.shortcutManager!!.setDynamicShortcuts(shortcuts)
                    if (shortcutHelper.shortcutManager!!.pinnedShortcuts.size > 0) {
                        shortcutHelper.shortcutManager!!.updateShortcuts(shortcuts)
                    }
                }
            } catch (e: Throwable) {
            }
        }

        mFirebaseUriHandle.attach(this)

        // The consent dialog loads only when shouldLoadConsent passes for the remote flag. The
        // work runs on io and the result is delivered on the main thread, bound to the lifecycle.
        mLocalReporter.configSubject
                .map(RemoteConfigBooleanMapper("gdpr_mopub_enable"))
                .filter { shouldLoadConsent(it) }
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loadConsentDialog(it) }, { logError(it) })

        // A comma-separated genre list dispatches LoadByGenres; an empty list loads nothing.
        val selectedGenres = preferenceStore.getString("selected_genres", "")
        if (!TextUtils.isEmpty(selectedGenres)) {
            val list = Arrays.asList(*TextUtils.split(selectedGenres, ","))
            dbHelper.transform(GenreActions.LoadByGenres(mDataManager, null, null, -1L, null, null, null, list)).subscribe()
        }

        // Setting this listener is what lets onBackPressed act at all.
        mBackPressHelper.listener = MainActivityHolder(this)

        // The page order fixes the indexes used everywhere: 0 featured, 1 community, 2 subscribed,
        // 3 personal. createTabView and the select methods rely on it. An offscreen limit of 4
        // keeps every page alive.
        val viewPager = this.viewPager!!
        val adapter = MainPagerAdapter(supportFragmentManager)
        mPagerAdapter = adapter
        val msfn = MainSubscribedFragmentNew()
        adapter.fragments.add(FeaturedFragment())
        adapter.titles.add(getString(R.string.k1))
        adapter.fragments.add(MainCommunityFragment())
        adapter.titles.add(getString(R.string.aa_))
        adapter.fragments.add(msfn)
        adapter.titles.add(getString(R.string.oh))
        val personalFragment = PersonalFragment()
        personalFragment.arguments = Bundle()
        adapter.fragments.add(personalFragment)
        adapter.titles.add(getString(R.string.a1g))
        viewPager.adapter = adapter
        viewPager.offscreenPageLimit = 4
        viewPager.addOnPageChangeListener(MainPageChangeListener(this, msfn))

        mTabLayout.setCustomTabView(this)
        mTabLayout.setViewPager(viewPager)
        mTabLayout.setOnTabClickListener { position -> onTabClick(position) }

        // Re-applies mCurrentTab after the tab strip is attached, posted 10 ms later.
        viewPager.postDelayed({ selectLastTab() }, 10L)

        // An instance created within 500 ms of the previous destroy does not wait for routing to
        // drop the splash.
        if (System.currentTimeMillis() - lastDestroyTime < 500L) {
            removeSplash()
        }

        // Tab re-clicks scroll to top only when mLiveMgrHelper.isClickAllowed() allows it, and the
        // interval is set to 1000 here.
        mLiveMgrHelper.interval = 1000

        // A missing bar or a listener error is swallowed, so the rest of onCreate still runs.
        try {
            mWazeNavigationBar!!.setListener(MainNavigationBarListener(this))
            updateWazeNavBar()
        } catch (e: Throwable) {
        }

        window.clearFlags(1024)

        // mUri is the fallback data, used only when this intent has none.
        handleIntent(intent, mUri)

        mFeedServer.connectionState
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .map { unwrapBoolean(it) }
                .subscribe({ onMediaBrowserConnected(it) }, { })

        // Non-premium users lose their saved homepage tab after homepage_expire_d days. With 7
        // days the limit is 7*86400000 = 604800000 ms since homepageTabTime. A value of 0, or no
        // config, keeps the tab.
        if (!AppUtils.isPremium(mRxEventBus.userProperties)) {
            val remoteConfig = mLocalReporter.remoteConfig
            val days: Long = if (remoteConfig != null) remoteConfig.getLong("homepage_expire_d") else 0L
            if (days > 0L) {
                val currentTime = System.currentTimeMillis()
                if (currentTime - mPreferencesManager.homepageTabTime >= days * 24L * 60L * 60L * 1000L) {
                    mPreferencesManager.homepageTab = 0
                    mPreferencesManager.homepageTabTime = System.currentTimeMillis()
                }
            }
        }

        // Each country event from the store reaches onCountryChanged on the main thread.
        mRxEventBus.observePlayerState()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onCountryChanged(it) }, { onCountryError(it) })

        // Token-check flags from the event bus reach onTokenChecked on the main thread; errors are
        // ignored.
        eventBus.toObservable(FlagHolder::class.java)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onTokenChecked(it) }, { ignoreTokenError(it) })

        mLocalReporter.configSubject
                .map(RemoteConfigStringMapper("min_app_version"))
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ checkForceUpgrade(it) }, { ignoreVersionError(it) })

        // For the att channel, this runs once per new version name. The first remote version that
        // needs an upgrade shows the cancellable dialog, and take(1) ends the stream after it.
        if (mStoreHelper.getString("pref_version_version", "") != AppUtils.getVersionName(this) && "att" == AppUtils.getCampaignChannel(preferenceStore)) {
            mStoreHelper.putString("pref_version_version", AppUtils.getVersionName(this))
            mLocalReporter.configSubject
                    .map(RemoteConfigStringMapper("upgrade_app_version_for_att"))
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { version -> AppUtils.needsUpgrade(this, version) }
                    .take(1L)
                    .subscribe({ showUpgradeDialog(it) }, { logError(it) })
        }

        // Share-dot events toggle tab 3's dot on the main thread; errors are ignored.
        eventBus.toObservable(FlagState::class.java)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onShareDotChanged(it) }, { throwable -> throwable.message })

        // After a launch from the splash, the flag is reset and no wait happens. Otherwise the
        // main thread sleeps for the rest of 500 ms since attach. Example: 150 ms elapsed gives a
        // 350 ms sleep, while at 450 ms the 50 ms left is under 100 and skipped.
        if (!isFinishing) {
            val application = ComponentLocator.app
            if (application!!.launchedFromSplash) {
                val app = ComponentLocator.app
                if (app != null) {
                    app.launchedFromSplash = false
                }
            } else {
                // keep the launch screen visible for at least half a second
                val duration = 500L - (System.currentTimeMillis() - mAttachTime)
                if (duration > 100L) {
                    try {
                        Thread.sleep(duration)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }

            // first_use_date is set once. use_count rises on each launch until it passes
            // maxUseCount, and every counted launch asks the rater whether to show.
            val rateHelper = mInPlaylistHelper
            val preferences = rateHelper.getPreferences(this)
            val editor = preferences.edit()
            if (preferences.getLong("first_use_date", 0L) == 0L) {
                editor.putLong("first_use_date", Date().time)
            }
            val useCount = preferences.getLong("use_count", 0L)
            if (useCount <= rateHelper.maxUseCount) {
                editor.putLong("use_count", useCount + 1L)
                SharedPreferencesCompat.EditorCompat.getInstance().apply(editor)
                rateHelper.checkShowRate(this)
            }
        }

        // Each country event checks, on io, whether subscribed channels must be loaded.
        dbHelper.observePlayerState()
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribe({ loadSubscribedChannels(it) }, { logError(it) })

        AppUtils.onMainCreated(this)

        // When live is on and the stored auto-login suid equals the logged-in account's positive
        // suid, the self room is fetched, and a live room brings the resume dialog. Making that
        // request suppresses the playback warning for this launch, even if the room turns out not
        // to be live.
        val livePreferences = mLiveStatusMgr.preferencesManager
        val webAutoLoginSuid = livePreferences.liveAutoLoginSuid
        if (webAutoLoginSuid != null) {
            liveSuid = webAutoLoginSuid
        }
        var showLiveDialog = false
        if (mLiveEnv.isLiveEnabled && !TextUtils.isEmpty(liveSuid)) {
            val suid = dbHelper.getAccount().suid
            if (suid > 0 && TextUtils.equals(suid.toString(), liveSuid)) {
                mLiveDataMgr.getLiveRoom()
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .filter { isRoomLive(it) }
                        .subscribe({ showLiveResumeDialog(it) }, { ignoreLiveError(it) })
                showLiveDialog = true
            }
        }

        // The warning interval is given in hours, 24 when there is no remote config. The check
        // passes once that much time has passed since the last warning, or when the always flag is
        // set. shouldShow is consumed atomically, so only the first instance in the process goes
        // further.
        if (!showLiveDialog) {
            val remoteConfig = mLocalReporter.remoteConfig
            val interval = TimeUnit.HOURS.toMillis(if (remoteConfig != null) remoteConfig.getLong("play_stop_warning_interval") else 24L)
            val time = System.currentTimeMillis()
            val savedTime = mPreferencesManager.lastPlaybackWarningTime
            val lastShown = savedTime ?: 0L
            if (mAlwaysShowInterruptWarning || time - lastShown > interval) {
                if (PlaybackInterruptedDialog.shouldShow.compareAndSet(true, false)) {
                    val logger = analyticsLogger
                    if (!isFinishing && !isDestroyed) {
                        var backgroundRestricted = false
                        // Background restriction is read on API 28 and later. The
                        // battery-optimization exemption is read on API 23 and later, and a
                        // missing API or manager counts as exempt.
                        if (Build.VERSION.SDK_INT >= 28) {
                            val activityManager = getSystemService("activity") as? ActivityManager
                            if (activityManager != null) {
                                backgroundRestricted = activityManager.isBackgroundRestricted
                            }
                        }
                        PlaybackInterruptedDialog.isBackgroundRestricted = backgroundRestricted

                        val ignoringBatteryOptimizations: Boolean = if (Build.VERSION.SDK_INT >= 23) {
                            val powerManager = getSystemService("power") as? PowerManager
                            if (powerManager != null) {
                                powerManager.isIgnoringBatteryOptimizations(applicationContext.packageName)
                            } else {
                                true
                            }
                        } else {
                            true
                        }
                        PlaybackInterruptedDialog.isIgnoringBatteryOptimizations = ignoringBatteryOptimizations

                        // The dialog shows only if none is open, and only when the app is
                        // restricted or not exempt. The lifecycle observer is added before showing
                        // it, and the dialog is stored so a second one is not built.
                        if (PlaybackInterruptedDialog.dialog == null
                                && (PlaybackInterruptedDialog.isBackgroundRestricted || !ignoringBatteryOptimizations)) {
                            lifecycle.addObserver(PlaybackInterruptedDialog.lifecycleObserver)
                            val dialog = MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
                            dialog.title(R.string.aj2, null)
                            val cornerRadiusRes: Int? = R.dimen.gi
                            if (cornerRadiusRes == null) {
                                throw IllegalArgumentException("cornerRadius" + ": You must specify a resource ID or literal value")
                            }
                            dialog.cornerRadius(null, cornerRadiusRes)
                            dialog.customView(R.layout.e2, null, false, false, false, false)
                            dialog.cancelOnTouchOutside(true)
                            dialog.onDismiss { PlaybackInterruptedDialog.onDialogDismissed(this, logger) }
                            dialog.neutralButton(R.string.a0k, null) { PlaybackInterruptedDialog.onSettingsClicked(this, logger) }
                            PlaybackInterruptedDialog.bindButtons(dialog)
                            dialog.show()
                            PlaybackInterruptedDialog.dialog = dialog
                        }
                    }
                    // The time is stored whenever shouldShow was consumed, even when no dialog
                    // appeared, so the interval restarts either way.
                    mPreferencesManager.lastPlaybackWarningTime = time
                }
            }
        }

        // Interstitials are requested last, keyed by their remote-config names, for preloading in
        // onResume.
        mChannelDetailInterstitial = adCacheManager.createInterstitial("ad_stitial_ch_detail", this)
        mPlayPauseInterstitial = adCacheManager.createInterstitial("ad_stitial_play_pause", this)
    }

    // Clears the back-press listener, the link handler, the ads, the MoPub consent listener and
    // logger, and the Waze bar. Detaching the adapter and page listeners, and emptying the
    // fragment list, drops the references to the pages. lastDestroyTime is stamped for a following
    // onCreate.
    override fun onDestroy() {
        mBackPressHelper.listener = null
        mFirebaseUriHandle.detach()

        lastDestroyTime = System.currentTimeMillis()

        adCacheManager.release()

        val personalInformationManager = MoPub.getPersonalInformationManager()
        if (personalInformationManager != null) {
            personalInformationManager.unsubscribeConsentStatusChangeListener(GdprHelper.consentListener)
        }
        GdprHelper.eventLogger = null

        val wazeNavigationBar = mWazeNavigationBar
        if (wazeNavigationBar != null) {
            wazeNavigationBar.c(false)
        }

        val pager = viewPager
        if (pager != null) {
            pager.adapter = null
            viewPager!!.clearOnPageChangeListeners()
        }

        val adapter = mPagerAdapter
        if (adapter != null) {
            adapter.fragments.clear()
            mPagerAdapter = null
        }

        super.onDestroy()
    }

    // Applies the same brand and login gates as onCreate, then routes the new intent. extractUri's
    // result serves as the fallback data.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (!checkBrandPage() && checkLogin()) {
            return
        }

        handleIntent(intent, extractUri(intent))
    }

    override fun onPause() {
        super.onPause()
        mIsPaused = true
    }

    // Request code 123 is handled here and every other code goes to super. A grant opens the
    // pending OPML file. A denial the system no longer explains shows the settings dialog from the
    // second such denial on, and every denial is logged.
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val isGranted = grantResults.isNotEmpty() && grantResults[0] == 0
        if (requestCode != 123) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else if (isGranted) {
            val opmlUri = mOpmlUri
            if (opmlUri != null && !TextUtils.isEmpty(opmlUri.path)) {
                RouteLauncher.openOpmlFile(opmlUri)
                mOpmlUri = null
            }
        } else {
            if (permissions.isNotEmpty() && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                if (mPermissionDeniedBefore) {
                    showPermissionDeniedDialog()
                }
                mPermissionDeniedBefore = true
            }
            analyticsLogger.analytics.logEvent("user_action", "opml_error", "permission")
        }
    }

    // Preload ticks come first after 1 s and then every 20 s. Only connected ticks count, with at
    // most 3 per resume. The lifecycle binding ends the stream, and the backpressure drop discards
    // ticks while the main thread is behind.
    override fun onResume() {
        super.onResume()
        mIsPaused = false
        updateWazeNavBar()
        val ticks = Flowable.interval(1L, 20L, TimeUnit.SECONDS)
                .filter { isNetworkConnected(it) }
                .take(3L)
        FlowableOnBackpressureDrop(ticks)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ preloadInterstitials(it) }, { logError(it) })
    }

    // Restores the status bar style that fits the theme once the action mode ends.
    override fun onSupportActionModeFinished(mode: ActionMode) {
        super.onSupportActionModeFinished(mode)
        WindowUtils.setLightStatusBar(this, !themeHelper.isNightMode())
    }

    // Forces a dark status bar style while an action mode is shown.
    override fun onSupportActionModeStarted(mode: ActionMode) {
        super.onSupportActionModeStarted(mode)
        WindowUtils.setLightStatusBar(this, false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    fun isFullScreen(): Boolean {
        return false
    }

    // Posted from onCreate so the tab chosen before the pager was attached is applied.
    fun selectLastTab() {
        setCurrentTab(mCurrentTab)
    }

    fun selectSubscribedTab() {
        setCurrentTab(2)
    }

    fun selectPersonalTab() {
        setCurrentTab(3)
    }

    fun selectCommunityTab() {
        setCurrentTab(1)
    }

    // Returns false for a logged-in account. Otherwise it opens full-screen login with the
    // intent's data, or mUri when there is none, and finishes; true tells callers to stop.
    fun checkLogin(): Boolean {
        val account = mRxEventBus.getAccount()
        if (account != null && account.isLogin) {
            return false
        }
        val loginIntent = Intent(this, FullscreenLoginActivity::class.java)
        if (intent != null && intent.data != null) {
            loginIntent.data = intent.data
        } else {
            val cachedUri = mUri
            if (cachedUri != null) {
                loginIntent.data = cachedUri
            }
        }
        startActivity(loginIntent)
        overridePendingTransition(0, R.anim.o)
        finish()
        return true
    }

    // Only for the dt channel on a first launch: it clears the first-launch flag, so this happens
    // once, and opens the brand page. The activity itself continues.
    fun checkBrandPage(): Boolean {
        if ("dt" == AppUtils.getCampaignChannel(preferenceStore) && mStoreHelper.getBoolean("pref_first_launch", true)) {
            mStoreHelper.putBoolean("pref_first_launch", false)
            RouteLauncher.openRawPath("/app/brand")
            return true
        }
        return false
    }

    // Holds the page fragments in a plain list filled by onCreate. getItem returns those
    // instances, so the pager attaches them rather than new ones. onDestroy clears the list.
    inner class MainPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

        @JvmField
        val fragments: MutableList<BaseFragment> = ArrayList()

        @JvmField
        val titles: MutableList<String> = ArrayList()

        override fun getCount(): Int = fragments.size

        override fun getItem(index: Int): Fragment {
            return fragments[index]
        }

        fun getFragment(index: Int): BaseFragment {
            return fragments[index]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return titles[position]
        }

        /**
         * Only the position equal to mCurrentTab becomes primary. Calls for other positions during
         * a swipe are ignored until setCurrentTab moves mCurrentTab.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            if (position == mCurrentTab) {
                super.setPrimaryItem(container, position, `object`)
            }
        }
    }

    /** Whether the OPML file can be read: the storage permission OpmlPermissionHelper asks for. */
    private fun hasStoragePermission(): Boolean =
        AppUtils.hasPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * After a second denial without rationale the system no longer asks: the dialog explains why the
     * permission is needed and opens the app's settings page.
     */
    private fun showPermissionDeniedDialog() {
        val dialog = MaterialDialog(this, MaterialDialog.DEFAULT_BEHAVIOR)
        dialog.title(R.string.a94)
        dialog.message(R.string.a97)
        dialog.positiveButton(R.string.n3) {
            // The settings page for this package is opened in a new task.
            val settingsIntent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            settingsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(settingsIntent)
        }
        dialog.negativeButton(R.string.cx)
        dialog.show()
    }
}

/** The interstitial of a remote-config key, cached by the manager (getInterstitialAdCache). */
private fun AdCacheManager.createInterstitial(rcKey: String, activity: Activity): InterstitialAdCache? = getInterstitialAdCache(rcKey, activity)

/** Drops every cached ad when the main screen goes (destroy). */
private fun AdCacheManager.release() = destroy()

/** Starts loading the interstitial unless one is loaded or loading (loadAdIfNot). */
private fun InterstitialAdCache.preload() = loadAdIfNot()

// MainActivity's names for members the store, the country event and live give under others.

/** The subscribed channels: the store's subscribed statuses (cid -> status). */
fun RootStore.getSubscribedChannels(): SubscribedChannelStatus = subscribedStatus

/**
 * An empty map here makes loadSubscribedChannels reload from the database.
 */
val SubscribedChannelStatus.channels: Map<String, ChannelStatus>
    get() = this

/** The country event's country code. */
val TextHolder.country: String
    get() = text

/** Live is on in this build. */
val LiveEnv.isLiveEnabled: Boolean
    get() = isHasLive

/** The signed-in user's own live room. */
fun LiveDataManager.getLiveRoom(): Observable<Room> = getSelfRoom()

/** The store's actions on the user's selected genres. */
object GenreActions {

    /**
     * Loads the first page of top radios of each selected genre, one after another, through the
     * store's [TopRadiosRepository.TopRadiosLoader] (each first page is cached under its request).
     * A null [region] is the store's country; a null [page] is 0 and a null [pageSize] is 20.
     * [since] (-1: none) and [source] travel with the action for the log only.
     */
    class LoadByGenres(
        val dataManager: DataManager,
        val region: String?,
        val category: String?,
        val since: Long,
        val page: Int?,
        val pageSize: Int?,
        val source: String?,
        val genres: List<String>
    ) : AsyncAction {

        /**
         * Blank genre names are skipped. concatMap runs one loader at a time in list order, so [a,
         * "", b] loads a and then b. Without a region, the country is the string form of
         * playerStateValue.
         */
        override fun call(dispatcher: Dispatcher): Observable<Action> {
            val country = region ?: dataManager.accountManager.playerStateValue.toString()
            return Observable.fromIterable(genres.filter { it.isNotBlank() })
                .concatMap { TopRadiosRepository.TopRadiosLoader(dataManager, country, it, page ?: 0, pageSize ?: 20).call(dispatcher) }
        }
    }
}

/** MainActivity's actions on the subscribed channels. */
object SubscribedActions {

    /**
     * Loads the subscribed channels when the store holds none: their statuses are read again from
     * the local database (SubscribedChannelAction.ReloadAction, which the store's reducer takes).
     * The subscriptions are the account's, so [country] does not narrow them. Without the app's
     * component (no application yet) nothing is loaded.
     */
    class LoadAction(val dataManager: DataManager, val country: String?) : AsyncAction {

        /**
         * Only the component's preference store is passed on; dataManager and country are not read
         * here.
         */
        override fun call(dispatcher: Dispatcher): Observable<Action> {
            val component = ComponentLocator.getComponent() ?: return Observable.empty()
            return SubscribedChannelAction.ReloadAction(component.preferenceStore).call(dispatcher)
        }
    }
}
