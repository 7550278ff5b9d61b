/*
 * Wires the whole app together once, in onCreate, in a fixed order. The crash and Rx handlers come
 * first, then the config readers, which subscribe before the fetch that feeds them, then the store
 * listeners, receivers and jobs. Almost every stream goes into one CompositeDisposable. The
 * consumer and predicate objects get this instance and call back into its public methods. The
 * companion object holds static logging, predicate and Crashlytics helpers. The session fields are
 * plain mutable state, with no locking.
 */
package app.lifecycle

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.text.TextUtils
import app.badge.BadgeNumberManager
import app.cache.ContentCache
import app.config.remote.RemoteConfigBooleanMapper
import app.config.remote.RemoteConfigLongMapper
import app.config.remote.RemoteConfigRepository
import app.config.remote.RemoteConfigStringMapper
import app.config.remote.RemoteConfigSuccessListener
import app.config.remote.RemoteConfigFailureListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.core.ui.AppPreferences
import app.data.AnalyticsLogger
import app.data.EpisodeDownloadController
import app.data.NetworkChangeReceiver
import app.data.helpers.PreferenceStore
import app.data.prefs.BatchBuffer
import app.data.prefs.SyncStore
import app.data.store.EpisodePlayer
import app.data.store.post.FollowedTopicState
import app.device.DeviceId
import app.geo.GeoLocation
import app.inject.PushNotificationHelper
import app.jobs.SyncJobScheduler
import app.mediasession.MediaFocusManager
import app.playback.event.ReportErrorHolder
import app.playback.player.Episode2
import app.playlist.restore.RestorePlaylistReducer
import app.player.journal.PlaybackJournal
import app.splash.v2.TextHolder
import app.splash.v3.SplashRepository
import app.stats.listening.ListeningDataManager
import app.store.reducers.RootStore
import app.sync.state.PlaybackState2
import app.tags.store.ChannelRecord
import app.worker.v6.AutoDownloadScheduler
import k.a.a.a.a.b.a.holiday.HolidayRepository
import com.evernote.android.job.JobRequest
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import fm.welvilin.audio.radio.podcast.app.service.download.DownloadMonitorManager
import app.download.DownloadEpisodesReducer.UpdateDownloadEpisodesAction
import fm.welvilin.audio.radio.podcast.bixby.BixbyMusicProvider
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.UserSettingManager
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.localdb.DatabaseEventInterceptors
import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.ReportErrorItems
import fm.welvilin.audio.radio.podcast.data.model.account.Account
import fm.welvilin.audio.radio.podcast.data.model.player.Playlist
import fm.welvilin.audio.radio.podcast.data.report.BatchDataReportManager
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import fm.welvilin.audio.radio.podcast.receiver.UserPresentReceiver
import fm.welvilin.audio.radio.podcast.ui.community.FollowTopicUtil
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.player.WelviLinPlayer
import io.reactivex.Observable
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore
import okhttp3.OkHttpClient
import purchase.PurchaseListState
import timber.log.Timber
import java.util.ArrayList
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The application's default lifecycle: the Application hands it the start (onCreate). It sets the
 * crash and Rx error handlers, follows the remote config, the account, the device, the location
 * and the subscriptions in the root store, keeps the player's session statistics (through
 * PlayerEventListener) and schedules the background jobs.
 */
@Singleton
class AppLifecycle @Inject constructor(
        @JvmField val app: Application,
        @JvmField val actionDispatcher: RootStore,
        @JvmField val eventBus: RxEventBus,
        @JvmField val settingsStore: AppPreferences,
        @JvmField val database: ReactiveEntityStore<Persistable>,
        @JvmField val userSettingManager: UserSettingManager,
        @JvmField val syncJobScheduler: SyncJobScheduler,
        @JvmField val dataManager: DataManager,
        @JvmField val networkChangeReceiver: NetworkChangeReceiver,
        @JvmField val syncStore: SyncStore,
        @JvmField val eventTracker: AnalyticsLogger,
        @JvmField val contentEventLogger: ContentEventLogger,
        @JvmField val interceptors: DatabaseEventInterceptors,
        @JvmField val remoteConfig: RemoteConfigRepository,
        @JvmField val welviLinPlayer: WelviLinPlayer,
        @JvmField val playlistStore: EpisodePlayer,
        @JvmField val contentCache: ContentCache,
        @JvmField val downloadMonitorManager: DownloadMonitorManager,
        @JvmField val downloadController: EpisodeDownloadController,
        @JvmField val debug: Boolean,
        @JvmField val channelHelper: ChannelHelper,
        @JvmField val storeHelper: StoreHelper,
        @JvmField val executor: Executor,
        @JvmField val episodeHelper: EpisodeHelper,
        @JvmField val preferenceStore: PreferenceStore,
        @JvmField val okHttpClient: OkHttpClient,
        @JvmField val logger: PlaybackJournal,
        @JvmField val syncManager: SyncManager,
        @JvmField val reportManager: BatchDataReportManager,
        @JvmField val notificationHelper: PushNotificationHelper,
        @JvmField val badgeNumberManager: BadgeNumberManager,
        @JvmField val mediaFocusManager: MediaFocusManager,
        @JvmField val preferencesManager: PreferencesManager,
        @JvmField val bixbyCardManager: BixbyMusicProvider,
        @JvmField val listeningDataManager: ListeningDataManager,
        @JvmField val followTopicUtil: FollowTopicUtil,
        @JvmField val userPresentReceiver: UserPresentReceiver,
        @JvmField val autoDownloadScheduler: AutoDownloadScheduler) {

    // Holds the subscriptions made by onCreate and by the account, token and config methods;
    // nothing in this class clears it, so they last as long as the singleton.
    @JvmField val disposables = CompositeDisposable()
    @JvmField val reportedEpisodeIds: MutableSet<String> = HashSet()
    @JvmField var currentEpisode: Episode2? = null
    // The account that onAccountChanged handled last. While it is null, isAccountChanged reports
    // any account as a change.
    @JvmField var lastAccount: Account? = null
    /** Playback session: when the current play started (elapsed ms, -1 when stopped) and what it plays. */
    @JvmField var mStartTime = -1L
    // -1 means no session; onPlaybackStopped puts it back to -1.
    @JvmField var sessionStartTime = -1L
    @JvmField var sessionEid: String? = null
    // sessionSource and sessionMediaType go into buildSessionInfo's text as they are, so an unset
    // one prints as "null".
    @JvmField var sessionSource: String? = null
    @JvmField var sessionMediaType: String? = null
    @JvmField var sessionInfo: String? = null

    // Order matters: the handlers are set before anything can fail, and the configSubject readers
    // subscribe before the fetch publishes. The listeners, receivers and job scheduling follow.
    // Calling it twice would register every subscription, receiver and player listener again.
    fun onCreate() {
        // Wall-clock start, shared by the crash handler (for the uptime key) and by the
        // instance-id success listener.
        val startTime = System.currentTimeMillis()
        // The previous default handler is captured and handed on, so it can still run after this
        // one.
        Thread.setDefaultUncaughtExceptionHandler(ThreadExceptionHandler(startTime, Thread.getDefaultUncaughtExceptionHandler()))
        // Set before the subscriptions below, so an error that reaches no subscriber goes here and
        // not to RxJava's default, which rethrows it.
        RxJavaPlugins.setErrorHandler(ThrowableHandler.INSTANCE)
        // The stores follow the database from here on: the database event listeners start with the app.
        disposables.add(interceptors.bind())

        // Remote config: crash reporting switch and limit, session and episode-status limits.
        disposables.add(remoteConfig.configSubject.map(RemoteConfigBooleanMapper("crashlytics_enable"))
                .subscribe(BooleanErrorConsumer.INSTANCE, TaggedErrorConsumer("crashlytics_enable")))
        // Each config key has its own map-then-subscribe chain. A bad value ends only that key's
        // chain, in its TaggedErrorConsumer, while the other keys keep reading.
        disposables.add(remoteConfig.configSubject.map(RemoteConfigLongMapper("crashlytics_max_value"))
                .subscribe(CrashlyticsMaxValueConsumer.INSTANCE, TaggedErrorConsumer("crashlytics_max_value")))
        disposables.add(remoteConfig.configSubject.map(RemoteConfigBooleanMapper("extend_session_enable"))
                .subscribe(BooleanConsumer(this), TaggedErrorConsumer("extend_session_enable")))
        disposables.add(remoteConfig.configSubject.map(RemoteConfigLongMapper("load_episode_status_limit"))
                .subscribe(LongConsumer2(this), TaggedErrorConsumer("load_episode_status_limit")))
        disposables.add(remoteConfig.configSubject.map(RemoteConfigStringMapper("api_russia"))
                .subscribe(TextConsumer(this), TaggedErrorConsumer("api_russia")))
        disposables.add(remoteConfig.configSubject.map(RemoteConfigLongMapper("sync_interval"))
                .subscribe(LongConsumer(this), TaggedErrorConsumer("sync_interval")))
        // The splash promo and the holiday theme: each config's entry refreshes their files, then the store checks them.
        disposables.add(remoteConfig.configSubject.map(RemoteConfigStringMapper("splash_promo"))
                .subscribe({ loadSplashPromo(it) }, TaggedErrorConsumer("splash_promo")))
        // Every value emitted for a key starts a new load through loadHolidayTheme or
        // loadSplashPromo, and a load already running is not cancelled.
        disposables.add(remoteConfig.configSubject.map(RemoteConfigStringMapper("holiday_theme"))
                .subscribe({ loadHolidayTheme(it) }, TaggedErrorConsumer("holiday_theme")))
        // The config itself: a fetch that succeeds is activated and published to the readers above.
        remoteConfig.remoteConfig = FirebaseRemoteConfig.getInstance()
        // This runs after all the readers above have subscribed, so none of them misses what the
        // success listener publishes; a failed fetch reaches only the failure listener.
        remoteConfig.remoteConfig.fetch().addOnSuccessListener(RemoteConfigSuccessListener(remoteConfig))
                .addOnFailureListener(RemoteConfigFailureListener.INSTANCE)

        // Media focus follows what plays (a mix, an episode); the mini bars follow the focus.
        mediaFocusManager.start()

        // The account: a change re-syncs and refreshes the session; a login reports the device.
        disposables.add(actionDispatcher.observeAccount().filter(AccountPredicate(this))
                .subscribe(AccountChangedConsumer(this), ErrorConsumer.INSTANCE))
        // Two filters in a row: LoggedAccountPredicate first, then AccountFilter, which also gets
        // this instance.
        disposables.add(actionDispatcher.observeAccount().filter(LoggedAccountPredicate.INSTANCE).filter(AccountFilter(this))
                .subscribe(AccountConsumer(this), ErrorLogConsumer.INSTANCE))
        // A one-shot chain. It waits for the first account passing ValidLocationPredicate, then
        // switches to the app logs and waits for the first log passing LocationSetPredicate. Each
        // take(1) ends its stage, so EventMapper is applied at most once per process. subscribeOn
        // moves the subscription work onto the io scheduler.
        disposables.add(actionDispatcher.observeAccount().filter(ValidLocationPredicate.INSTANCE).take(1)
                .flatMap { actionDispatcher.observeAppLogs() }.filter(LocationSetPredicate.INSTANCE).take(1)
                .flatMap { EventMapper(this).apply(it) as Observable<*> }.subscribeOn(Schedulers.io())
                .subscribe(IgnoredErrorConsumer.INSTANCE, LocationErrorConsumer.INSTANCE))
        // observeOn hands each sync state to DeviceIdConsumer on the io scheduler, not on the
        // thread that emitted it.
        disposables.add(actionDispatcher.observeSyncState().observeOn(Schedulers.io())
                .subscribe(DeviceIdConsumer(this), DeviceIdErrorConsumer.INSTANCE))
        disposables.add(actionDispatcher.observePlayerState().subscribe(OperationResultConsumer(this), CountryErrorConsumer.INSTANCE))
        // The consumer gets only the settings store, not this instance.
        disposables.add(actionDispatcher.observeAbTest().subscribe(AbTestConsumer(settingsStore), IgnoreErrorConsumer.INSTANCE))

        // Subscriptions: the launcher badge, the storage check and the counts the analytics keep.
        disposables.add(actionDispatcher.observeSubscribedStatus().filter(SubscribedStatusPredicate.INSTANCE)
                .subscribe(ChannelStatusUpdater(this), SilentErrorConsumer.INSTANCE))
        // take(1) means ChannelStatusConsumer runs once, for the first status passing the
        // predicate, while the chain above handles every such status.
        disposables.add(actionDispatcher.observeSubscribedStatus().filter(SubscribedStatusPredicate.INSTANCE).take(1)
                .subscribe(ChannelStatusConsumer(this), SilentErrorConsumer2.INSTANCE))
        // debounce then take(1) emits once, after statuses have been quiet for five seconds. For
        // example, statuses at 0 s, 2 s and 3 s give a single report at about 8 s, carrying the 3
        // s value.
        disposables.add(actionDispatcher.observeSubscribedStatus().filter(SubscribedStatusPredicate.INSTANCE)
                .debounce(5, TimeUnit.SECONDS).take(1).subscribe(SubscribedStatusConsumer(this), QuietErrorConsumer.INSTANCE))
        // The same five-second settle and single report, here for the record state; the hot-topic
        // chain below works the same way.
        disposables.add(actionDispatcher.observeRecordState().debounce(5, TimeUnit.SECONDS).take(1)
                .subscribe(TagCountConsumer(this), LoggingErrorConsumer.INSTANCE))
        disposables.add(actionDispatcher.observeHotTopicState().debounce(5, TimeUnit.SECONDS).take(1)
                .subscribe(HashtagCountConsumer(this), NoopConsumer.INSTANCE))
        disposables.add(actionDispatcher.observePlaylist().filter(PlaylistPredicate(this))
                .subscribe(PlaylistConsumer(this), ReportEventErrorConsumer.INSTANCE))
        disposables.add(actionDispatcher.observeDownloadState().filter(PurchaseStatePredicate.INSTANCE)
                .map(NewEidsDiffMapper(this)).subscribe(IgnoredIntegerConsumer.INSTANCE, PurchaseErrorConsumer.INSTANCE))

        // Downloads: the rows the download engine changes go to the store's download list, and each new
        // download list, from the first with downloads running, to the download monitor (its progress notification).
        disposables.add(downloadController.downloadEngine.changedEpisodes.filter { it.isNotEmpty() }
                .subscribe({ actionDispatcher.transform(UpdateDownloadEpisodesAction(it)).subscribe() }, SilentErrorConsumer.INSTANCE))
        // skipWhile drops lists only until the first one with a pending or running download. After
        // that every list passes, even one where all downloads have ended, so the monitor also
        // sees the finish.
        disposables.add(actionDispatcher.observeDownloadEpisodes().skipWhile { !it.hasPendingOrDownloading() }
                .subscribe({ downloadMonitorManager.monitor(it) }, SilentErrorConsumer.INSTANCE))

        // The advertising id, read off the main thread.
        disposables.add(Observable.fromCallable(ValueCallable(this)).subscribeOn(Schedulers.io())
                .subscribe(AdInfoConsumer(this), NetworkErrorConsumer.INSTANCE))
        // Only success is listened for; the listener gets the onCreate start time along with the
        // result.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(TaskSuccessListener(this, startTime))

        // Added before the playlist restore below is started, so the listener is in place when the
        // restored queue goes into the player.
        welviLinPlayer.addPlayerListener(PlayerEventListener(this))
        // The last play queue goes back into the player, paused (source "rp").
        disposables.add(actionDispatcher.transform(RestorePlaylistReducer.RestoreAction(syncStore, playlistStore, contentCache, episodeHelper)).subscribe())
        welviLinPlayer.addTimerCallback(PlayerListenerAdapter(this))
        // Receivers registered on the Application context; none of them is unregistered in this
        // class.
        app.registerReceiver(fm.welvilin.locker.manager.LockerScreenOffReceiver(), IntentFilter(Intent.ACTION_SCREEN_OFF))
        app.registerReceiver(networkChangeReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        app.registerReceiver(userPresentReceiver, IntentFilter(Intent.ACTION_USER_PRESENT))
        // scheduleSync runs first; schedulePeriodicJobs then reads its period from
        // autoDownloadScheduler.
        syncJobScheduler.scheduleSync()
        schedulePeriodicJobs()
        // Batched stats: the reports go to the server in batches from here on.
        reportManager.init()
    }

    // Only uid is compared, so the same user with other fields changed is no change.
    // TextUtils.equals counts two null uids as equal.
    fun isAccountChanged(account: Account): Boolean = lastAccount == null || !TextUtils.equals(lastAccount!!.uid, account.uid)

    // lastAccount is recorded before the sync starts, so the next isAccountChanged compares
    // against this account. The sync runs on io and its result goes nowhere.
    fun onAccountChanged(account: Account) {
        lastAccount = account
        eventTracker.analytics.setUserProperty("login", if (account.isRealLogin) "1" else "0")
        disposables.add(syncManager.startSync(1, true).subscribeOn(Schedulers.io()).subscribe(IgnoredIntegerConsumer.INSTANCE, StartSyncErrorConsumer.INSTANCE))
    }

    fun onAccountLogin(account: Account) = syncAccount(account)

    // The account is not passed on; this sync differs from onAccountChanged's only in startSync's
    // arguments.
    fun syncAccount(account: Account) {
        disposables.add(syncManager.startSync(2, false).subscribeOn(Schedulers.io()).subscribe(IgnoredIntegerConsumer.INSTANCE, StartSyncErrorConsumer.INSTANCE))
    }

    // An alias of isAccountChanged, with the same uid-only test.
    fun isAccountDifferent(account: Account): Boolean = isAccountChanged(account)

    // Chains to onAccountLogin and then to syncAccount, so all three start the same sync.
    fun dispatchAccountUpdate(account: Account) = onAccountLogin(account)

    // Emits the given account unchanged and then completes, with no network call.
    fun fetchUserSession(account: Account): Observable<Account> = Observable.just(account)

    // The same value goes to the preference and to the analytics property; a null id becomes an
    // empty string in both.
    fun saveAdsId(info: AdvertisingIdClient.Info) {
        settingsStore.putString("pref_ads_id", info.id ?: "")
        eventTracker.analytics.setUserProperty("ads_id", info.id ?: "")
    }

    // getAdvertisingIdInfo blocks and throws when called on the main thread, so it must be called
    // from a background thread.
    fun getAdsInfo(): AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(app)

    // Sends the token on io. Success does nothing, errors go to ServiceErrorConsumer2, and
    // startTime does not take part.
    fun refreshFcmToken(startTime: Long, result: InstanceIdResult) {
        disposables.add(dataManager.reportToken(result.token).subscribeOn(Schedulers.io()).subscribe({ }, ServiceErrorConsumer2.INSTANCE))
    }

    // Sets the Crashlytics user id to the device id; a null id is sent as an empty string.
    fun saveCountry(deviceId: DeviceId) {
        FirebaseCrashlytics.getInstance().setUserId(deviceId.deviceId ?: "")
    }

    fun processTextHolder(country: TextHolder) {
        eventTracker.analytics.setUserProperty("country", country.text)
    }

    // Both coordinates go in one label, so lat 52.5 and lon 13.4 log "52.5,13.4". The location
    // itself is returned as a one-item Observable.
    fun reportLocation(location: GeoLocation): Observable<Any> {
        preferencesManager.locationCountryCode = preferencesManager.locationCountryCode
        eventTracker.analytics.logEvent("location", "report", "${location.lat},${location.lon}")
        return Observable.just(location)
    }

    // The badge shows only the status's count of new episodes.
    fun updateBadge(status: SubscribedChannelStatus) {
        badgeNumberManager.setBadgeNumberOnlyNew(status.newEidsCount)
    }

    // The flag comes from the permission check alone: "1" when WRITE_EXTERNAL_STORAGE is granted
    // to this process or its caller, else "0".
    fun checkStoragePermission(status: SubscribedChannelStatus) {
        eventTracker.analytics.setUserProperty("storage_permission", getStoragePermissionFlag(preferencesManager.storagePath ?: ""))
    }

    fun getStoragePermissionFlag(path: String): String =
            if (app.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) "1" else "0"

    // User properties are strings, so counts are sent as decimal text; for example, 12 subscribed
    // channels give "12". The tag and hashtag counts below do the same.
    fun reportSubscribedCount(status: SubscribedChannelStatus) {
        eventTracker.analytics.setUserProperty("sub_count", status.getCids().size.toString())
    }

    fun reportTagCounts(record: ChannelRecord) {
        eventTracker.analytics.setUserProperty("tag_count", record.allTagNames.size.toString())
    }

    fun reportHashtagCount(state: FollowedTopicState) {
        eventTracker.analytics.setUserProperty("hashtag_count", state.followedTopicList.size.toString())
    }

    // The channel id is stored in preferences and also logged as the label, with the package name
    // as the action.
    fun reportCompetitor(channelId: Long, packageName: String) {
        preferencesManager.reportCompetitor = channelId
        eventTracker.analytics.logEvent("competitor", packageName, channelId.toString())
    }

    // The answer depends only on the auto-download-playlist setting, whatever the playlist holds.
    fun isPlaylistEnabled(playlist: Playlist): Boolean = settingsStore.isAutoDownloadPlaylist

    // Queues every eid of the playlist for auto-download.
    fun syncPlaylistDiff(playlist: Playlist) {
        autoDownloadScheduler.enqueueAutoDownload(playlist.getAllEids())
    }

    // The size of the state's list, or 0 when that list is null.
    fun diffNewEids(state: PurchaseListState): Int = state.state?.size ?: 0

    // Pauses, with reason "delete", only when the playing eid is in the list. The match uses
    // equals, so an element of another type never matches.
    fun stopPlaybackIfCurrent(eids: ArrayList<*>) {
        val episode = welviLinPlayer.currentEpisode
        if (episode != null && eids.contains(episode.eid)) {
            welviLinPlayer.clickPause("delete")
        }
    }

    fun updateEpisodeStatus(episode: DownloadEpisode, state: PlaybackState2) {
        episode.statusInfo = state
    }

    /** An episode played to its end is played (status 3, from its start again): the store keeps it, the next sync sends it. */
    fun markPlayed(episode: Episode2) {
        // Only Episode instances are changed; any other Episode2 passes through and nothing is
        // marked.
        if (episode is Episode) {
            episode.episodeStatus = 3
            episode.playTime = 0L
            // The fields are set before the call, so the store receives status 3 and playTime 0.
            syncStore.markEpisodesRead(listOf(episode))
        }
    }

    fun logEvent(event: String, value: String) {
        eventTracker.analytics.logEvent(event, value, "")
    }

    // Lazy: nothing is logged until subscription, and each subscription logs every item again. It
    // emits the item count.
    fun reportErrors(items: ReportErrorItems): Observable<Any> = Observable.fromCallable {
        for (item in items.mItems) {
            eventTracker.analytics.logEvent("report_error", item.mLogType, item.mLogMsg)
        }
        items.size()
    }

    // The tick is not passed on; a fixed startSync call is returned for the caller to subscribe
    // to.
    fun fetchSyncFlowable(tick: Long): Observable<Int> = syncManager.startSync(3, false)

    // Neither key nor tick reaches the sync; only startSync's arguments differ from
    // fetchSyncFlowable.
    fun fetchChannelInfo(key: String, tick: Long): Observable<Int> = syncManager.startSync(4, false)

    // Queues auto-download with null; the keyword is not passed on.
    fun refreshChannelIds(keyword: String) {
        autoDownloadScheduler.enqueueAutoDownload(null)
    }

    // Keeps only EpisodeEntity items and maps each one to its cid, one per episode, so two
    // episodes of the same show give that cid twice.
    fun dispatchEpisodes(episodes: List<*>) {
        autoDownloadScheduler.enqueueAutoDownload(episodes.filterIsInstance<EpisodeEntity>().map { it.cid })
    }

    fun mapBatchBuffer(buffer: BatchBuffer<*>): Int = buffer.size()

    // Emits Unit when nothing plays, because an RxJava Single cannot emit null; callers must check
    // for Unit.
    fun onSubscribe(emitter: SingleEmitter<Any>) {
        emitter.onSuccess(welviLinPlayer.currentEpisode ?: Unit)
    }

    fun downloadShareText(version: String) {
        preferencesManager.shareAppTextVersion = version
    }

    fun saveApiRussia(value: String) {
        settingsStore.putString("api_russia", value)
    }

    // toInt keeps the low 32 bits: 100 stays 100, and 4294967396 (2^32 + 100) also becomes 100.
    fun saveEpisodeStatusLimit(limit: Long) {
        preferencesManager.loadEpisodeStatusLimit = limit.toInt()
    }

    fun saveExtendSessionEnable(enabled: Boolean) {
        settingsStore.putBoolean("extend_session_enable", enabled)
    }

    // The interval does not reach scheduleSync.
    fun scheduleJobs(interval: Long) {
        syncJobScheduler.scheduleSync()
    }

    /**
     * The other jobs of AppJobCreator, periodic as SyncJob (at the sync interval, on a network): the refresh of the
     * subscribed shows' new episodes, their auto-download and the service-active report. A scheduled one is kept.
     */
    fun schedulePeriodicJobs() {
        // A tag that already has any request is skipped. Repeated calls therefore add nothing, and
        // a changed sync interval does not reach jobs already scheduled.
        for (tag in arrayOf("RefreshChannelJob", "AutoDownloadJob", "ServiceActiveJob")) {
            if (syncJobScheduler.jobManager.getAllJobRequestsForTag(tag).isEmpty()) {
                // The period is read from autoDownloadScheduler for each tag scheduled, and a run
                // needs a connected network.
                JobRequest.Builder(tag).setPeriodic(autoDownloadScheduler.getSyncIntervalMillis(), JobRequest.MIN_FLEX)
                        .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED).build().schedule()
            }
        }
    }

    /**
     * The splash promo of the remote config ({enable, url, ver, premium}): its campaign file and picture are fetched
     * (SplashConfigLoader), then the store checks the campaign kept against it (RequestParams), for the splash to show.
     */
    fun loadSplashPromo(config: String) {
        // ignoreElements then andThen: RequestParams starts only after the loader completes, and a
        // loader error ends the chain before it. defer reads the settings at that moment, not when
        // this method was called.
        disposables.add(actionDispatcher.transform(SplashRepository.SplashConfigLoader(okHttpClient, settingsStore, config)).ignoreElements()
                .andThen(Observable.defer { actionDispatcher.transform(SplashRepository.RequestParams(settingsStore.getString("splash_promo_version", null),
                        settingsStore.getString("splash_config_json", null), settingsStore.markPremiumInfoChecked(), config)) })
                .subscribe({ }, SilentErrorConsumer.INSTANCE))
    }

    /**
     * The holiday theme of the remote config (its config file's url): the file and its pictures are fetched
     * (HolidayConfigDownloader), then the store reads the theme kept for that url (HolidayRequest) for the splash and
     * Discover.
     */
    fun loadHolidayTheme(url: String) {
        // The same ordering and deferred reads as loadSplashPromo; the holiday-theme preference
        // counts as true when it was never set.
        disposables.add(actionDispatcher.transform(HolidayRepository.HolidayConfigDownloader(settingsStore, okHttpClient, url)).ignoreElements()
                .andThen(Observable.defer { actionDispatcher.transform(HolidayRepository.HolidayRequest(settingsStore.getString("holiday_config_url", null),
                        settingsStore.getString("holiday_config_json", null), url, settingsStore.getBoolean("pref_enable_holiday_theme", true))) })
                .subscribe({ }, SilentErrorConsumer.INSTANCE))
    }

    fun saveLastTime(time: Long) {
        settingsStore.putLong("pref_last_sync_time", time)
    }

    /** Ends the playback session's timing (the listening time goes to the statistics). */
    fun onPlaybackStopped() {
        // The play time is written first; then sessionStartTime goes back to -1, meaning no
        // session.
        updatePlayTime()
        sessionStartTime = -1L
    }

    // Stores the wall-clock time of the call, not a duration.
    fun updatePlayTime() {
        settingsStore.putLong("pref_play_time_last_set", System.currentTimeMillis())
    }

    // For example, eid "e1", cid "c2", source "rp" and no media type give "EID:e1 CID:c2 SRC:rp
    // TYPE:null".
    fun buildSessionInfo(episode: Episode2): String = "EID:${episode.eid} CID:${episode.cid} SRC:$sessionSource TYPE:$sessionMediaType"

    // A null source is logged as an empty label; trackAction does the same, without a value.
    fun trackPlayback(event: String, source: String?, value: Long) {
        eventTracker.analytics.logEvent("player", event, source ?: "", value)
    }

    fun trackAction(action: String, source: String?) {
        eventTracker.analytics.logEvent("player", action, source ?: "")
    }

    companion object {
        @JvmStatic
        fun handleUncaughtException(startTime: Long, previousHandler: Thread.UncaughtExceptionHandler?, thread: Thread, ex: Throwable) {
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("uptime", (System.currentTimeMillis() - startTime).toString())
            } catch (e: Throwable) {
            }
            previousHandler?.uncaughtException(thread, ex)
        }

        /** Errors that reach no subscriber are logged instead of ending the process. */
        @JvmStatic
        fun handleError(e: Throwable) = Timber.w(e, "undeliverable")
        @JvmStatic
        fun handleRxJavaError(e: Throwable) = handleError(e)
        /**
         * Each helper below logs at error level with a fixed message naming its area;
         * logRemoteConfigError puts the config key into the message.
         */
        @JvmStatic
        fun logError(e: Throwable) = Timber.e(e)
        @JvmStatic
        fun logErrorMessage(e: Throwable) = Timber.e(e, e.message ?: "")
        @JvmStatic
        fun logErrorWithMessage(e: Throwable) = Timber.e(e, "error %s", e.message)
        @JvmStatic
        fun logAllValidEpisodeError(e: Throwable) = Timber.e(e, "allValidEpisode")
        @JvmStatic
        fun logCountryError(e: Throwable) = Timber.e(e, "country")
        @JvmStatic
        fun logDeviceIdError(e: Throwable) = Timber.e(e, "deviceId")
        @JvmStatic
        fun logDownloadError(e: Throwable) = Timber.e(e, "download")
        @JvmStatic
        fun logFirebasePerfError(e: Throwable) = Timber.e(e, "firebasePerf")
        @JvmStatic
        fun logLocationError(e: Throwable) = Timber.e(e, "location")
        @JvmStatic
        fun logPurchaseError(e: Throwable) = Timber.e(e, "purchase")
        @JvmStatic
        fun logReportEventError(e: Throwable) = Timber.e(e, "reportEvent")
        @JvmStatic
        fun logStartSyncError(e: Throwable) = Timber.e(e, "startSync")
        @JvmStatic
        fun logRemoteConfigError(tag: String, e: Throwable) = Timber.e(e, "remoteConfig %s", tag)
        @JvmStatic
        fun logAdsIdError(e: Throwable) = Timber.e(e, "adsId")
        @JvmStatic
        fun logAutoDownloadError(e: Throwable) = Timber.e(e, "autoDownload")
        @JvmStatic
        fun logGenericError(e: Throwable) = Timber.e(e)
        @JvmStatic
        fun logUpdateEpisodeError(e: Throwable) = Timber.e(e, "updateEpisode")

        /**
         * Passes the config value straight to Crashlytics' collection switch.
         */
        @JvmStatic
        fun setCrashlyticsEnabled(enabled: Boolean) = FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(enabled)
        /**
         * Writes a static field, so the value applies across the whole process.
         */
        @JvmStatic
        fun setCrashlyticsMaxValue(value: Long) {
            fm.welvilin.audio.radio.podcast.data.crashlytics.CrashlyticsManager.reportInterval = value
        }

        /**
         * null and whitespace-only strings both give false; for example, "  " gives false.
         */
        @JvmStatic
        fun isNotBlank(s: String?): Boolean = s != null && s.isNotBlank()
        @JvmStatic
        fun isNotEmptyList(list: ArrayList<*>?): Boolean = list != null && list.isNotEmpty()
        @JvmStatic
        fun isNotEmpty(list: List<*>?): Boolean = list != null && list.isNotEmpty()
        /**
         * The same test as isNotEmpty under another name.
         */
        @JvmStatic
        fun hasItems(list: List<*>?): Boolean = isNotEmpty(list)
        @JvmStatic
        fun hasContent(holder: ReportErrorHolder): Boolean = holder.errorData != null
        @JvmStatic
        fun hasResultData(state: PurchaseListState): Boolean = state.state != null
        @JvmStatic
        fun isNotEmptyStatus(status: SubscribedChannelStatus): Boolean = status.getCids().isNotEmpty()
        /**
         * isAccountLogged, isLoggedIn and hasValidLocation all return account.isLogin.
         */
        @JvmStatic
        fun isAccountLogged(account: Account): Boolean = account.isLogin
        @JvmStatic
        fun isLoggedIn(account: Account): Boolean = account.isLogin
        @JvmStatic
        fun hasValidLocation(account: Account): Boolean = account.isLogin
        /**
         * TextUtils.isEmpty treats null as empty, so both a null eId and an empty eId are filtered
         * out.
         */
        @JvmStatic
        fun filterEpisode(entity: EpisodeEntity): Boolean = !TextUtils.isEmpty(entity.eId)
        /**
         * An error means that checkValid returned false.
         */
        @JvmStatic
        fun isStatusError(state: PlaybackState2): Boolean = !state.checkValid()
        /** The bits of a list of 0/1 flags, first one highest. */
        @JvmStatic
        fun parseBinaryLong(bits: List<*>): Long = bits.fold(0L) { acc, bit -> (acc shl 1) or (if (bit == 1 || bit == true) 1L else 0L) }
    }
}
