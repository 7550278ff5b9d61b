/*
 * Records listening sessions as rows in a requery store, then turns them into per-day and per-item
 * statistics and uploads them in batches. startRecordListeningData opens a record in state 0 and
 * keeps it in pendingEntity, first ending any record already held there. Ending a record sets
 * state 1, its end time and its duration; it deletes records that are too short or longer than a
 * day, and splits a record that crosses midnight. All database work goes through runInTransaction,
 * which wraps a lambda in TransactionRunner and runs it on the shared database scheduler.
 * Construction deletes leftover open records and any older than 30 days.
 */
package app.stats.listening

import android.content.Context
import android.net.ConnectivityManager
import android.text.format.DateUtils
import com.google.gson.Gson
import fm.welvilin.audio.radio.podcast.data.DataManager
import app.config.remote.RemoteConfigRepository as RemoteConfig
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTime
import fm.welvilin.audio.radio.podcast.data.model.stats.ListeningTimeData
import fm.welvilin.audio.radio.podcast.data.report.EpisodeUserPlayData
import app.store.reducers.RootStore
import app.cache.ContentCache as StateCache
import fm.welvilin.audio.radio.podcast.db.DatabaseSchedulers
import app.sync.entity.ListeningRecord as ListeningRecordEntity
import app.listening.details.GroupData
import app.report.ReportResult
import app.listening.details.ListeningDetailsData
import k.a.a.a.a.a.n.stats.ChannelStatsMapper
import fm.welvilin.player.WelviLinPlayer
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.requery.BlockingEntityStore
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ListeningDataManager @Inject constructor(
    private val context: Context,
    private val rootStore: RootStore,
    @JvmField val dataManager: DataManager,
    private val database: ReactiveEntityStore<Persistable>,
    private val remoteConfig: RemoteConfig,
    private val preferences: PreferencesManager,
    private val stateCache: StateCache,
    private val welvilinPlayer: WelviLinPlayer,
    private val gson: Gson
) {

    /** The content cache, read by the week-stats helpers (ListeningTimeSource, SaveListeningTimeConsumer, GroupedChannelsFunction). */
    @JvmField val contentCache: StateCache = stateCache

    /**
     * The record opened by createRecord and not yet ended. endRecordInTransaction clears it on
     * every path, so this class tracks at most one open record at a time.
     */
    private var pendingEntity: ListeningRecordEntity? = null

    /**
     * Builds an open record: state 0, zero duration and end time, start time and timestamp both
     * now. It becomes pendingEntity before it is stored, so the caller must insert it in the same
     * transaction, as startRecordListeningData does.
     */
    private fun createRecord(uuid: String, type: Int, item: String, subItem: String): ListeningRecordEntity {
        val current = System.currentTimeMillis()
        val record = ListeningRecordEntity()
        record.setUuid(uuid)
        record.setType(type)
        record.setItemId(item)
        record.setSubItemId(subItem)
        record.setDuration(0)
        record.setStartTime(current)
        record.setEndTime(0)
        record.setTimestamp(current)
        record.setState(0)
        pendingEntity = record
        return record
    }

    /**
     * Sums ended records per day, keyed by the yyyyMMdd day of each record's timestamp. Each
     * duration is cut to whole seconds before it is added: records of 90 500 ms and 30 700 ms on
     * one day give 90 + 30 = 120 seconds, not 121.
     */
    fun getListeningLatestData(
        type: Int,
        after: Long,
        before: Long
    ): Observable<ListeningTimeData> {
        return runInTransaction(
            LoadLatestData(
                this,
                type,
                after,
                before
            )
        ).toObservable().map { entities ->
            // sum the listening seconds per day
            val result = HashMap<String, ListeningTime>()
            var totalTime = 0L
            for (record in entities.filterNotNull()) {
                // SimpleDateFormat is not thread-safe, so every use of the shared instance takes
                // its lock.
                val group = synchronized(dateFormat) { dateFormat.format(record.timestamp) }
                val time = result[group] ?: ListeningTime(group, 0L).also {
                    result[group] = it
                }
                time.total_time += record.duration / 1000
                totalTime += record.duration / 1000
            }
            // The day totals are ordered by ListeningTimeDateComparator, and the grand total
            // covers every loaded record.
            ListeningTimeData(result.values.sortedWith(ListeningTimeDateComparator()), totalTime)
        }
    }

    /**
     * The report timestamp is saved before the upload runs, so a failed upload still waits 25
     * minutes unless forced. Example: last report at 10:00 and a call at 10:20 gives 1 200 000 ms,
     * which is under 1 500 000 ms, so the result is empty.
     */
    fun checkAndUploadData(force: Boolean = false): Observable<Boolean> {
        val current = System.currentTimeMillis()
        val activeTime = preferences.lastListeningReportTimestamp ?: 0L
        // upload at most every 25 minutes unless forced
        if (current - activeTime > 25 * 60 * 1000 || force) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = cm.activeNetworkInfo
            // With no network the timestamp is left unchanged, so the next call tries again.
            if (info != null && info.isConnectedOrConnecting) {
                preferences.lastListeningReportTimestamp = current
                // The pending list is flattened and rebuffered into lists of up to 50, and each
                // list becomes one reportStatData call on the io scheduler. Example: 120 pending
                // records give batches of 50, 50 and 20, so three calls. Each batch's success or
                // error goes through UploadSuccessFunction or UploadFailureFunction, and that
                // function receives the batch.
                return runInTransaction(PrepareUploadData).toObservable()
                    .flatMap(ListToObservable, false, Int.MAX_VALUE)
                    .buffer(50)
                    .flatMapSingle { list ->
                        dataManager.reportStatData(list.map {
                            // The period is "start-end", formatted with
                            // EpisodeUserPlayData.dateFormat. The duration is sent in whole
                            // seconds.
                            EpisodeUserPlayData(
                                it.uuid,
                                it.itemId,
                                it.subItemId,
                                "${EpisodeUserPlayData.dateFormat.format(
                                    it.startTime
                                )}-${EpisodeUserPlayData.dateFormat.format(it.endTime)}",
                                it.duration / 1000,
                                it.saving
                            )
                        }).subscribeOn(Schedulers.io())
                            .flatMap(UploadSuccessFunction<ReportResult, Boolean>(this, list) as Function<ReportResult, Single<Boolean>>)
                            .onErrorResumeNext(UploadFailureFunction<Throwable, Boolean>(this, list) as Function<Throwable, Single<Boolean>>)
                    }
            }
        }
        // When throttled or offline, subscribers complete without any item.
        return Observable.empty<Boolean>()
    }

    /**
     * Begins a transaction only when none is active, and commits only after the callable returns.
     * An exception skips the commit, is logged and is rethrown. The transaction is closed in every
     * case.
     */
    class TransactionRunner<R>(private val callable: (BlockingEntityStore<Persistable>) -> R) :
        io.requery.util.function.Function<BlockingEntityStore<Persistable>, R> {
        override fun apply(store: BlockingEntityStore<Persistable>): R {
            try {
                if (!store.transaction().active()) {
                    store.transaction().begin()
                }
                return callable(store).apply {
                    store.transaction().commit()
                }
            } catch (e: Throwable) {
                Timber.tag("ListeningDataManager").e(e, "===> ERROR: runInTransaction error!")
                throw e
            } finally {
                store.transaction().close()
                Timber.tag("ListeningDataManager").d("ListeningDataManager", "===> EXIT: report runInTransaction!")
            }
        }
    }

    /**
     * subscribeOn moves the transaction onto databaseScheduler, so every database call in this
     * class runs there.
     */
    private fun <R> runInTransaction(callable: (BlockingEntityStore<Persistable>) -> R): Single<R> {
        Timber.tag("ListeningDataManager").d("===> CALL report runInTransaction!")
        return database.runInTransaction(TransactionRunner(callable)).subscribeOn(databaseScheduler)
    }

    /**
     * Lets flatMap turn the loaded list into one emission per record.
     */
    object ListToObservable : Function<List<ListeningRecordEntity>, Observable<ListeningRecordEntity>> {
        override fun apply(list: List<ListeningRecordEntity>): Observable<ListeningRecordEntity> {
            return Observable.fromIterable(list)
        }
    }

    /**
     * Returns false with no stored change when there is no record or its start time is 0 or less.
     * A span over 24 h is deleted, and so is a span under MIN_RECORD_MS. Otherwise the record is
     * ended and true is returned.
     */
    private fun endRecordInTransaction(store: BlockingEntityStore<Persistable>, pendingEntity: ListeningRecordEntity?): Boolean {
        try {
            pendingEntity ?: return false
            val startTime = pendingEntity.startTime
            if (startTime <= 0) return false
            val now = System.currentTimeMillis()
            val interval = now - startTime
            when {
                interval > 24 * 60 * 60 * 1000L -> store.delete(pendingEntity)
                interval >= MIN_RECORD_MS -> {
                    pendingEntity.apply {
                        state = 1
                        endTime = now
                        duration = interval
                    }
                    // split a record that crosses midnight into two records
                    if (DateUtils.isToday(pendingEntity.startTime) != DateUtils.isToday(now)) {
                        calendar.timeInMillis = now
                        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
                        calendar.set(Calendar.MILLISECOND, 0)
                        val todayStamp = calendar.timeInMillis
                        val newInterval = now - todayStamp
                        if (newInterval in MIN_RECORD_MS..24 * 60 * 60 * 1000L) {
                            pendingEntity.endTime = todayStamp - 1
                            pendingEntity.duration = pendingEntity.endTime - pendingEntity.startTime
                            val anotherRecord = ListeningRecordEntity()
                            anotherRecord.apply {
                                uuid = randomUuid()
                                type = pendingEntity.type
                                itemId = pendingEntity.itemId
                                subItemId = pendingEntity.subItemId
                                duration = newInterval
                                this.startTime = todayStamp
                                endTime = now
                                timestamp = System.currentTimeMillis()
                                state = 1
                            }
                            store.insert(anotherRecord)
                        }
                    }

                    // A first part shorter than MIN_RECORD_MS after a split is not written back,
                    // so its stored row stays in state 0.
                    if (pendingEntity.duration in MIN_RECORD_MS..24 * 60 * 60 * 1000L) {
                        store.upsert(pendingEntity)
                    }
                    return true
                }
                else -> store.delete(pendingEntity)
            }
        } finally {
            // Runs on every path, including early returns and exceptions, so a failed end never
            // leaves a stale open record.
            this.pendingEntity = null
        }
        return false
    }

    /**
     * Opens a listening record of an item (type 1: an episode, item = its channel's cid, sub-item =
     * its eid). A record still open is ended first. Gives the new record's uuid.
     */
    fun startRecordListeningData(type: Int, item: String, subItem: String): Single<String> {
        // Ending and inserting share one transaction, so the previous record is closed before the
        // new one is stored.
        return runInTransaction { store ->
            endRecordInTransaction(store, pendingEntity)
            val record = createRecord(randomUuid(), type, item, subItem)
            store.insert(record)
            record.uuid
        }
    }

    /** Ends the open record; true when it is kept (at least MIN_RECORD_MS long). */
    fun endRecordListeningData(): Single<Boolean> {
        // pendingEntity is read when the lambda runs on the database scheduler, not when this
        // method is called.
        return runInTransaction { store -> endRecordInTransaction(store, pendingEntity) }
    }

    /** Runs the callable in one transaction of the listening database. */
    fun <R> execute(callable: (BlockingEntityStore<Persistable>) -> R): Single<R> = runInTransaction(callable)

    /**
     * The last seven days' listening time: the days up to the day before yesterday come from the
     * cache (loaded once a day from the database), yesterday and today from the database.
     */
    fun loadWeekListeningData(): Observable<ListeningTimeData> {
        // end is the start of tomorrow in local time. Both the cache key and the database window
        // are measured from it.
        val end = Calendar.getInstance()
        end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 0, 0, 0)
        end.set(Calendar.MILLISECOND, 0)
        end.add(Calendar.DAY_OF_MONTH, 1)
        // The key holds tomorrow's date, so it changes at midnight and the cache entry is per day.
        val statsKey = "_listening_week_" + synchronized(dateFormat) { dateFormat.format(end.timeInMillis) }
        val week = Observable.create(ListeningTimeSource<ListeningTimeData>(this, statsKey))
            .flatMap(WeekListeningTimeFunction<ListeningTimeData, Observable<ListeningTimeData>>(this, end, 1) as Function<ListeningTimeData, Observable<ListeningTimeData>>)
            .doOnNext(SaveListeningTimeConsumer<ListeningTimeData>(this, statsKey))
        // 172 800 000 ms is 48 hours, so the window [end − 48 h, end) covers yesterday and today.
        val latest = getListeningLatestData(1, end.timeInMillis - 172800000L, end.timeInMillis)
        // zip pairs each emission of the cached part with the matching emission of the database
        // part. MergeListeningTimeDataFunction combines each pair.
        return Observable.zip(week, latest, MergeListeningTimeDataFunction<ListeningTimeData, ListeningTimeData, ListeningTimeData>()
            as io.reactivex.functions.BiFunction<ListeningTimeData, ListeningTimeData, ListeningTimeData>)
    }

    /** The listening time of each channel since [after], with the channel's title and cover. */
    fun loadListeningDetails(type: Int, after: Long): Observable<List<Any>> {
        // Durations are summed per item in one transaction. The map then goes through
        // GroupedChannelsFunction and then ChannelStatsMapper.
        return runInTransaction(LoadGroupedData(type, after)).toObservable()
            .flatMap(GroupedChannelsFunction<Map<String, GroupData>, Any>(this) as Function<Map<String, GroupData>, Observable<Map<String, ListeningDetailsData>>>)
            .map(ChannelStatsMapper.INSTANCE as Function<Map<String, ListeningDetailsData>, List<Any>>)
    }

    /** The ended records (reported or not) of [type] whose timestamp is in [after, before). */
    class LoadLatestData(private val manager: ListeningDataManager, private val type: Int, private val after: Long,
                         private val before: Long) : (BlockingEntityStore<Persistable>) -> List<ListeningRecordEntity?> {
        override fun invoke(store: BlockingEntityStore<Persistable>): List<ListeningRecordEntity?> {
            // A state other than 0 means ended. after is inclusive and before is exclusive.
            return store.select(ListeningRecordEntity::class.java)
                .where(ListeningRecordEntity.TYPE.eq(type).and(ListeningRecordEntity.STATE.notEqual(0))
                    .and(ListeningRecordEntity.TIMESTAMP.greaterThanOrEqual(after)).and(ListeningRecordEntity.TIMESTAMP.lessThan(before)))
                .get().toList()
        }
    }

    /** The ended records of [type] since [after], their durations summed by item (the channel). */
    class LoadGroupedData(private val type: Int, private val after: Long) : (BlockingEntityStore<Persistable>) -> Map<String, GroupData> {
        override fun invoke(store: BlockingEntityStore<Persistable>): Map<String, GroupData> {
            val records = store.select(ListeningRecordEntity::class.java)
                .where(ListeningRecordEntity.TYPE.eq(type).and(ListeningRecordEntity.STATE.notEqual(0))
                    .and(ListeningRecordEntity.TIMESTAMP.greaterThanOrEqual(after)))
                .get().toList()
            val result = HashMap<String, GroupData>()
            for (record in records) {
                // Records without an item id are skipped, and durations stay in milliseconds.
                // Example: two records of 60 000 ms and 30 000 ms for one item give a listenTime
                // of 90 000.
                val item = record.itemId ?: continue
                result[item] = GroupData(item, (result[item]?.listenTime ?: 0L) + record.duration)
            }
            return result
        }
    }

    /** The ended records not yet reported (state 1; a reported record has state 2). */
    object PrepareUploadData : (BlockingEntityStore<Persistable>) -> List<ListeningRecordEntity> {
        override fun invoke(store: BlockingEntityStore<Persistable>): List<ListeningRecordEntity> {
            // The filter is on state 1 alone, so every type is included.
            return store.select(ListeningRecordEntity::class.java).where(ListeningRecordEntity.STATE.eq(1)).get().toList()
        }
    }

    /**
     * Removes the records left open by an earlier run (state 0) and the records older than 30
     * days.
     */
    object RemoveInvalidItem : (BlockingEntityStore<Persistable>) -> Int {
        override fun invoke(store: BlockingEntityStore<Persistable>): Int {
            // The 30 days are measured back from now against each record's timestamp. The result
            // is the number of rows deleted.
            val expired = System.currentTimeMillis() - 30 * DateUtils.DAY_IN_MILLIS
            return store.delete(ListeningRecordEntity::class.java)
                .where(ListeningRecordEntity.STATE.eq(0).or(ListeningRecordEntity.TIMESTAMP.lessThan(expired))).get().value()
        }
    }

    companion object {
        /**
         * The minimum kept span. It is also the lower bound when deciding whether either part of a
         * midnight split is stored.
         */
        private var MIN_RECORD_MS = 2000L // ignore record less than 2 seconds
        private var SESSION_TIMEOUT_MS = 15 * 60 * 1000L // 15 minutes
        /**
         * The companion is initialised on first use of the class, and a null scheduler then throws
         * NullPointerException.
         */
        private val databaseScheduler: Scheduler = DatabaseSchedulers.scheduler!!
        /**
         * A single Calendar shared by every call to endRecordInTransaction, used to find local
         * midnight.
         */
        private val calendar: Calendar = Calendar.getInstance()
        /**
         * Day keys in the device's default locale. Every use in this class locks on it.
         */
        private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

        // random UUID as 32 hex digits without dashes
        private fun randomUuid(): String {
            // The hex groups are 8-4-4-4-12 digits: the top 32, middle 16 and low 16 bits of the
            // high half, then the top 16 and low 48 bits of the low half.
            val uuid = UUID.randomUUID()
            val mostSignificantBits = uuid.mostSignificantBits
            val leastSignificantBits = uuid.leastSignificantBits
            return digits(mostSignificantBits shr 32, 8) + digits(mostSignificantBits shr 16, 4) +
                digits(mostSignificantBits, 4) + digits(leastSignificantBits shr 48, 4) +
                digits(leastSignificantBits, 12)
        }

        private fun digits(value: Long, count: Int): String {
            // Sets a guard bit just above the wanted width so toHexString keeps leading zeros,
            // then drops it. Example: value 0xAB with count 4 gives 0x100AB, then "100ab", then
            // "00ab".
            val hi = 1L shl count * 4
            return java.lang.Long.toHexString(hi or (value and hi - 1)).substring(1)
        }
    }

    init {
        // The cleanup is subscribed once per instance at construction. Its count and any error go
        // to the two consumers.
        runInTransaction(RemoveInvalidItem).subscribe(RemoveExpireResultConsumer.INSTANCE, IgnoreErrorConsumer.INSTANCE)
    }
}
