/*
 * Runs a sync session against the remote sync API: it fetches the server's table list, pulls
 * records for those tables and merges them into locally registered providers, pushes local records
 * back in batches, and then marks the session complete. Each session gets a random UUID that tags
 * every log line; plain messages go to a journal, errors to Timber and Crashlytics. The stages are
 * chained with Observable.concat, so pull, push and completion run strictly one after another.
 * Pull and push errors are turned into negative status codes, so a failed pull still lets the push
 * and completion run.
 */
package fm.welvilin.audio.radio.podcast.data.sync

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import app.meditation.ui.MeditationHelper as AccountUtil
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import fm.welvilin.audio.radio.podcast.data.crashlytics.CrashlyticsManager
import app.playback.event.ResetEvent
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.data.prefs.SyncStore as IWelvilinLocalDatabase
import fm.welvilin.audio.radio.podcast.data.model.Result
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncInfo
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncTables
import fm.welvilin.audio.radio.podcast.data.model.sync.PullRecords
import fm.welvilin.audio.radio.podcast.data.remote.SyncApi
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import app.favorite.reducer.FavoriteActionCreator
import app.history.reducer.HistoriesActionCreator
import app.store.newrelease.NewReleaseActionsImpl
import app.playlist.restore.PlaylistReducer
import app.recommend.channel.SubscribedChannelAction
import app.tags.store.TagsActionsDispatcher as TagSyncAction
import app.data.store.post.TopicStateActions
import app.sync.push.model.RecordBatch as MergeData
import app.sync.push.model.SyncProvider
import app.sync.*
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager
import app.util.CommonHelpers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs

/**
 * Scoped as a singleton, so the syncing flag, the journal and the providers registered in init are
 * shared by every caller that gets it from the same injector.
 */
@Singleton
class SyncManager @Inject constructor(
        private val context: Context,
        private val rootStore: RootStore,
        private val storeHelper: StoreHelper,
        @JvmField val syncService: SyncApi,
        val rxEventBus: RxEventBus,
        private val welvilinLocalDatabase: IWelvilinLocalDatabase,
        contentEventLogger: ContentEventLogger,
        private val preferencesManager: PreferencesManager,
        @JvmField val wakelockManager: WakelockManager,
        private val syncJournalPath: String) {

    /**
     * Built on first use, which is the first log call without an error, so no SyncJournal exists
     * until a plain message needs writing.
     */
    private val journal by lazy {
        SyncJournal(syncJournalPath, preferencesManager)
    }

    /**
     * Set back to false by complete and by startSync's finally step, so it is false again after
     * every startSync stream ends, however it ends.
     */
    @JvmField val syncing = AtomicBoolean(false)

    /**
     * Starts at STATUS_INITIAL, which equals STATUS_DONE, so a subscriber that arrives before any
     * update sees a finished state.
     */
    private val statusSubject = BehaviorSubject.createDefault(STATUS_INITIAL)

    init {
        // register the sync provider of every table
        storeHelper.let {
            // Registers one provider per table key; syncTables merges nothing for a pulled table
            // whose name findSyncInfo can't resolve. Both playlist keys build a fresh playlist
            // store, one observed for playlists and one for settings. The two
            // SubscribedChannelAction keys below likewise call the factory twice.
            it.welvilinLocalDatabase.registerStore("ep_pl",
                    PlaylistReducer.createPlaylistStore(it.rootStore, it.welvilinLocalDatabase).observePlaylist())
            it.welvilinLocalDatabase.registerStore("pl_se",
                    PlaylistReducer.createPlaylistStore(it.rootStore, it.welvilinLocalDatabase).observeSettings())
            it.welvilinLocalDatabase.registerStore("fav_ep",
                    FavoriteActionCreator(it.rootStore, it.welvilinLocalDatabase))
            it.welvilinLocalDatabase.registerStore("ch_tag",
                    TagSyncAction(it.rootStore, it.welvilinLocalDatabase))
            it.welvilinLocalDatabase.registerStore("ep_his",
                    HistoriesActionCreator(it.rootStore, it.welvilinLocalDatabase))
            it.welvilinLocalDatabase.registerStore("new_ep",
                    NewReleaseActionsImpl(it.rootStore, it.welvilinLocalDatabase))
            it.welvilinLocalDatabase.registerStore("fl_tpc",
                    TopicStateActions(it.rootStore, it.welvilinLocalDatabase, it.rxEventBus))

            it.welvilinLocalDatabase.registerStore("sub_ch",
                    SubscribedChannelAction.factory(it.rootStore, it.preferences).statusCallback())
            it.welvilinLocalDatabase.registerStore("ep_st",
                    SubscribedChannelAction.factory(it.rootStore, it.preferences).statusMergeCallback())
        }
    }

    /**
     * Sends the current time in milliseconds as a string and subscribes on the IO scheduler, so
     * the request runs on an IO thread rather than the caller's.
     */
    fun getTables2(): Observable<Result<SyncTables>> {
        val now = System.currentTimeMillis().toString()
        return syncService.getTables(now)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Runs the same start, pull, push and complete sequence as startSync, but only for the given
     * tables and without the login, network and interval checks. It holds a wakelock from
     * subscription until the stream terminates or is disposed. It has no outer error fallback, so
     * an error from the start or complete stage reaches the subscriber.
     */
    fun directSync(tables: Collection<String>, retry: Int = 0): Observable<Int> {
        val sessionId = UUID.randomUUID().toString()
        return Observable.concat(Observable.create(SyncStartOnSubscribe<Int>(this, sessionId)),
                syncTables(sessionId, tables),
                push(sessionId, tables),
                complete(sessionId))
                .doOnSubscribe(WakelockAcquirer<Any>(this))
                .doFinally(WakelockReleaser(this))
    }

    /** A test on a sync status (DeleteAccountActivity keeps the statuses that reach DONE). */
    interface SyncFilter {
        fun matches(status: Int): Boolean
    }

    companion object {

        /**
         * Positive values mark progress or an end state; negative ones come from the pull and push
         * error fallbacks.
         */
        const val STATUS_OK = 1
        const val STATUS_RUNNING = 2
        const val STATUS_DONE = 3
        const val STATUS_SKIPPED = 4
        const val STATUS_FINISHED = 5

        const val STATUS_PULL_FAILED = -1
        const val STATUS_PUSH_FAILED = -2

        const val STATUS_INITIAL = STATUS_DONE

        /** PushResultMapper's status for each pushed provider, as a merged table counts in the pull. */
        const val PUSH_RESULT = STATUS_OK
        /**
         * Twenty minutes: an unforced startSync runs only when more than this many milliseconds
         * have passed since the stored last sync time.
         */
        private const val SYNC_INTERVAL_MS = 1200000L

        /**
         * At most two threads; idle threads end after 60 seconds, and waiting tasks sit in an
         * unbounded queue.
         */
        private val provScheduler = Schedulers.from(ThreadPoolExecutor(
                0, 2, 60, TimeUnit.SECONDS, LinkedBlockingQueue()))

        /**
         * At most one thread, so tasks run one at a time in the order they were queued.
         */
        private val saveScheduler = Schedulers.from(ThreadPoolExecutor(
                0, 1, 60, TimeUnit.SECONDS, LinkedBlockingQueue()))

        /**
         * True for DONE, SKIPPED and FINISHED (3 to 5); false for OK, RUNNING and both failure
         * codes.
         */
        fun isAtLeastDone(status: Int): Boolean {
            return status >= STATUS_DONE
        }
    }

    /**
     * Same as the three-argument form with retry set to 0.
     */
    fun startSync(from: Int, force: Boolean): Observable<Int> {
        return startSync(from, force, 0)
    }

    /**
     * Logs the inputs along with the current login and network state. It then either runs a full
     * session over every table or returns a short stream that never contacts the server.
     */
    fun startSync(from: Int, force: Boolean, retry: Int = 0): Observable<Int> {
        val t = System.currentTimeMillis()
        // A missing timestamp counts as 0, so elapsed is the whole epoch time and the interval
        // check passes.
        val lastSync = preferencesManager.lastSyncTimestamp ?: 0L
        val elapsed = t - lastSync
        val sessionId = UUID.randomUUID().toString()

        val sb = StringBuilder()
        log(sessionId, sb.append("==> startSync from:").append(from).append(" force:").append(force)
                .append(" retry:").append(retry)
                .append(" uid:").append(rootStore.account?.uid)
                .append(" elapsed:").append(elapsed)
                .append(" realLogin:").append(rootStore.account.isRealLogin)
                .append(" networkConnection:").append((context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnectedOrConnecting
                        ?: false)
                .toString())

        // Skips when there is no uid, the login isn't real, no network is connected or connecting,
        // or the interval hasn't passed and force is off. Example: last sync at 1,000,000 and now
        // at 1,500,000 gives elapsed 500,000, which is below 1,200,000. An unforced call then
        // skips, while force=true runs.
        return if (TextUtils.isEmpty(rootStore.account?.uid) || !rootStore.account.isRealLogin
                || (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnectedOrConnecting != true
                || !(elapsed > SYNC_INTERVAL_MS || force)) {
            // A device account still goes through complete, so it gets STATUS_DONE, the reset
            // event and a cleared syncing flag; any other skipped account only gets
            // STATUS_SKIPPED.
            if (AccountUtil.isDeviceAccount(rootStore.account)) {
                complete(sessionId)
            } else {
                Observable.just(STATUS_SKIPPED)
                        .doOnNext(SyncIgnoreLogger<Any>(this, sessionId))
            }
        } else {
            // Stored right away, before the stream is subscribed, so a run that later fails, or is
            // never subscribed, still delays the next unforced sync by the full interval.
            preferencesManager.lastSyncTimestamp = t

            // Concat subscribes each stage only after the previous one completes. Any error that
            // escapes a stage becomes STATUS_FINISHED, and the finally step clears the flag on
            // error, completion or disposal.
            Observable.concat(Observable.create(SyncStartOnSubscribe<Int>(this, sessionId)),
                    syncTables(sessionId, emptyList()),
                    push(sessionId, emptyList()),
                    complete(sessionId))
                    .onErrorReturnItem(STATUS_FINISHED)
                    .doOnSubscribe(SubscribeConsumer())
                    .doFinally {
                        log(sessionId, "release session!")
                        syncing.set(false)
                    }
        }
    }

    /**
     * Emits STATUS_DONE once. The reset event, flag clear and log run only when the stream is
     * subscribed, once per subscriber; inside a session that happens after the push has finished.
     */
    fun complete(sessionId: String): Observable<Int> {
        return Observable.just(STATUS_DONE)
                .doOnNext {
                    rxEventBus.post(ResetEvent())
                    syncing.set(false)
                    log(sessionId, "sync complete!")
                }
    }

    fun syncTables(sessionId: String, tableNames: Collection<String>): Observable<Int> {
        // The fetched result passes the filters and TransferDecider. TableMapper then turns each
        // SyncTables into a name-to-info map, limited to tableNames unless that collection is
        // empty.
        return getTables2()
                .filter(NonNullDataFilter<Any>())
                .map(SyncTablesUnwrapper<Result<SyncTables>, SyncTables>())
                .flatMap(TransferDecider<Any, Any>(this).source<SyncTables, SyncTables>(), false, Int.MAX_VALUE)
                .filter(TablesNonEmptyFilter<Any>())
                .map(TableMapper(tableNames))
                .flatMap(Function {
                    log(sessionId, "pull table: ${CommonHelpers.join(",", it.keys)}")

                    // For one map, the names of the matching providers are collected into a single
                    // list, and an empty list ends this branch without a pull. Otherwise the
                    // records pulled for those names are split into one entry per table, and each
                    // entry that DictEntryFilter keeps becomes a MergeData batch.
                    welvilinLocalDatabase.episodeSyncStream(it.values)
                            .map(EntryNameExtractor<SyncProvider, String>())
                            .toList()
                            .toObservable()
                            .filter(NonEmptyListFilter<Any>())
                            .flatMap(RecordPullMapper<Any, Any>(this).source<List<String>, Result<PullRecords>>(), false, Int.MAX_VALUE)
                            .filter(PullDictNonEmptyFilter<Any>())
                            .flatMap(PullDictEntriesFlattener<Any, Any>().source<Result<PullRecords>, Map.Entry<String, Any>>(), false, Int.MAX_VALUE)
                            .filter(DictEntryFilter<Any>(this, it))
                            .map(TableRecordsMapper<Map.Entry<String, Any>, MergeData>(it))

                }, false, Int.MAX_VALUE)
                .flatMap(Function { r: MergeData ->
                    val logger = { message: String ->
                        log(sessionId, message)
                    }

                    // The batch logging is guarded on its own, so a failure while building the
                    // lines only writes MERGE ERROR, and the merge below still runs.
                    try {
                        logger.let {
                            val logMsg = StringBuilder()
                            logMsg.append("===> MERGE BEGIN").append("[${r.info.tableName}]").append(" (${r.info.recordCount})")
                            it(logMsg.toString())

                            var buf = ArrayList<String>()
                            var counter = 0
                            for (rr in r.records) {
                                buf.add(rr.recordKey)
                                // Record keys are logged 25 per line. For 60 records, the loop
                                // writes DATA[0] and DATA[1] with 25 keys each, and the check
                                // after it writes DATA[2] with the last 10.
                                if (buf.size < 25) {
                                    continue
                                } else {
                                    logMsg.setLength(0)
                                    logMsg.append("  DATA").append("[$counter]: ").append(CommonHelpers.join(",", buf))
                                    logger(logMsg.toString())
                                    buf = ArrayList()
                                    counter++
                                }
                            }
                            // Flushes a partial last chunk. When the count is an exact multiple of
                            // 25, the buffer is empty here and no extra line is written.
                            if (buf.isNotEmpty()) {
                                logMsg.setLength(0)
                                logMsg.append("  DATA").append("[$counter]: ").append(CommonHelpers.join(",", buf))
                                logger(logMsg.toString())
                            }

                            logMsg.setLength(0)
                            logMsg.append("===> MERGE END")
                            logger(logMsg.toString())
                        }

                    } catch (ex: Throwable) {
                        logger("===> MERGE ERROR")
                    }

                    // A batch whose table has no registered provider merges nothing and adds no
                    // status to the stream.
                    val provider: SyncProvider? = welvilinLocalDatabase.findSyncInfo(r.info.tableName)
                    if (provider != null) {
                        // Whether the merge yields true or false, PullResultMapper turns it into
                        // STATUS_OK.
                        provider.mergeData(r).toObservable()
                    } else {
                        Observable.empty<Boolean>()
                    }
                }, false, Int.MAX_VALUE)
                .map(PullResultMapper())
                .doOnError {
                    // Every flatMap above is built without delayed errors, so the first error from
                    // any table or batch ends the whole pull. It is logged with its cause, then
                    // replaced by STATUS_PULL_FAILED, so the concat still moves on to push.
                    log(sessionId, "syncPull error!", it)
                }
                .onErrorReturnItem(STATUS_PULL_FAILED)
                .doOnNext(PullCompleteLogger())

    }

    /**
     * An empty collection pushes every registered provider; otherwise only the providers for the
     * named tables are pushed.
     */
    fun push(sessionId: String, collection: Collection<String>): Observable<Int> {
        val infos = mutableListOf<SyncProvider>()
        when {
            collection.isEmpty() -> {
                infos.addAll(welvilinLocalDatabase.syncInfoAll())
            }
            else -> {
                infos.addAll(welvilinLocalDatabase.syncInfoList(collection))
            }
        }
        // Prepared items are grouped into lists of up to 50, so 120 items become batches of 50, 50
        // and 20. Each batch is turned into sync records and applied under this session, and each
        // applier result is mapped to a status. Any error becomes one STATUS_PUSH_FAILED instead
        // of failing the session.
        return Observable.fromIterable(infos)
                .flatMap(PrepareDataMapper<Any, Any>(this).source<SyncProvider, Any>(), false, Int.MAX_VALUE)
                .buffer(50)
                .flatMap(SyncRecordsMapper<Any, Any>(this).source<List<Any>, Any>(), false, Int.MAX_VALUE)
                .flatMap(PushApplier<Any, Any>(this, sessionId).source<Any, Any>(), false, Int.MAX_VALUE)
                .map(PushResultMapper<Any, Int>())
                .doOnError(PushErrorLogger<Any>(this, sessionId))
                .onErrorReturnItem(STATUS_PUSH_FAILED)
                .doOnNext(SyncPushLogConsumer<Any>())
    }

    /**
     * Prefixes the session id. With an error, the message goes to Timber and Crashlytics; without
     * one, it goes to the journal. Any exception thrown while logging is swallowed, so logging
     * can't break a sync stream.
     */
    fun log(sessionId: String, message: String, err: Throwable? = null) {
        val s = "[$sessionId]: $message"
        try {
            if (err != null) {
                timber.log.Timber.e(err, s)

                val tmp = "$s : [${err.message}]"
                // Only the tagged message is added to the Crashlytics log; the error's own message
                // goes into the recorded exception instead.
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(s)

                val now = System.currentTimeMillis()
                // Rate-limits recorded exceptions through timing shared in CrashlyticsManager.
                // With an interval of 60,000 and a last report at 100,000, an error at 130,000
                // differs by 30,000 and is not recorded. abs lets a clock that was set back still
                // count, and a negative interval acts as 0.
                if (abs(now - CrashlyticsManager.lastReportTime) > CrashlyticsManager.reportInterval.coerceAtLeast(0L)) {
                    CrashlyticsManager.lastReportTime = now
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance()
                            .recordException(CrashlyticsManager.WelvilinCustomException(tmp, err))
                }
            } else {
                journal.writeJournal(s)
            }
        } catch (ex: Throwable) {
            // logging failures are ignored
        }
    }

    /** PushApplier's lookup of the provider registered for a batch's table. */
    @JvmField
    val providers = Providers()

    /**
     * An inner class, so each lookup reads this manager's local store at the moment of the call.
     */
    inner class Providers {
        fun getProvider(tableName: String): SyncProvider? = welvilinLocalDatabase.findSyncInfo(tableName)
    }

    /** DictEntryFilter's lookup of the provider registered for a pulled table. */
    @JvmField
    val providerRegistry = providers

    /** SyncJob's and SyncWorker's entry point. */
    fun sync(from: Int, force: Boolean, retry: Int): Observable<Int> = startSync(from, force, retry)

    /** PushErrorLogger: a push error goes to the log with its session tag. */
    fun logError(sessionId: String, message: String, err: Throwable) = log(sessionId, message, err)

    /** SyncDataFetcher: the tables fetched again after a transfer. */
    fun fetchSyncData(): Observable<Result<SyncTables>> = getTables2()

    /** TransferDecider: a transfer is asked for only with a real login. */
    fun hasRealAccount(): Boolean = rootStore.account.isRealLogin
}


/**
 * With no names, every table is kept via toMap. Otherwise only listed tables are kept, keyed by
 * name: a later table with a repeated name replaces the earlier one, and a null table list gives
 * an empty map.
 */
class TableMapper(private val tableNames: Collection<String>) : Function<SyncTables, MutableMap<String, SyncInfo>> {
    override fun apply(t: SyncTables): MutableMap<String, SyncInfo> {
        Thread.currentThread().name

        return if (tableNames.isEmpty()) {
            t.toMap()
        } else {
            (t.tables ?: ArrayList()).asSequence().filter {
                tableNames.contains(it.tableName)
            }.associateBy {
                it.tableName
            }.toMutableMap()
        }
    }
}

/**
 * Every merge result maps to STATUS_OK, so a false merge result still counts the table as synced.
 */
class PullResultMapper : Function<Boolean, Int> {
    override fun apply(it: Boolean): Int {
        return SyncManager.STATUS_OK
    }

}

class PullCompleteLogger : Consumer<Int> {
    override fun accept(t: Int?) {
        "syncPull complete: $t"
    }
}

class SubscribeConsumer : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
    }
}
