/*
 * Queues reports, keeps them as JSON records in the local database and sends the stored records in
 * batches, deleting them once sent. report feeds a subject that init subscribes to, and each
 * report then passes through the steps set up in init one at a time. createEntity and toReportData
 * convert between reports and records by item type. All database work runs through
 * runInTransaction on the data store executor.
 */
package fm.welvilin.audio.radio.podcast.data.report

import app.config.remote.RemoteConfigRepository
import app.report.ChannelCoverColorReportData
import app.report.EmptyReportData
import app.report.EpisodeAudioReportData
import app.report.EpisodeDownloadReportData
import app.report.EpisodeInvalidAudioUrlReportData
import app.report.EpisodePlayReportData
import app.report.RadioPlayReportData
import app.report.ReportData
import app.report.ChunkListFunction
import app.report.NonEmptyListPredicate
import app.report.ReportDataFunction
import app.report.ResultLogConsumer
import app.report.SaveRecordFunction
import app.report.ThrowableConsumer
import app.sync.entity.DataStoreProvider
import com.google.gson.Gson
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.db.ReportRecordEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import io.requery.BlockingEntityStore
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore
import io.requery.util.function.Function
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BatchDataReportManager @Inject
constructor(val dataManager: DataManager,
            val database: ReactiveEntityStore<Persistable>,
            val remoteConfig: RemoteConfigRepository,
            val preferences: PreferencesManager,
            val gson: Gson) {

    // Forced non-null, so constructing the manager throws NullPointerException if
    // DataStoreProvider has no executor yet. All transaction work is subscribed on it.
    val databaseScheduler = DataStoreProvider.executor!!

    // A PublishSubject keeps no backlog, so reports passed to report before init subscribes are
    // lost.
    private val dispatchSubject by lazy {PublishSubject.create<ReportData>()}

    // Pipeline subscription. init disposes it before resubscribing, so calling init again leaves
    // no second pipeline that would store each report twice.
    var disposable: Disposable? = null

    // Runs the callable inside a transaction, starting one only if none is active yet.
    private class TransactionFunction<R>(private val callable: (BlockingEntityStore<Persistable>) -> R) : Function<BlockingEntityStore<Persistable>, R> {
        override fun apply(delegate: BlockingEntityStore<Persistable>): R {
            var result: R
            try {
                if (!delegate.transaction().active()) {
                    delegate.transaction().begin()
                }
                result = callable(delegate)
                // Commit runs only if the callable returned. On a throw, the error is logged and
                // rethrown without a commit, and the finally block closes the transaction in both
                // cases.
                delegate.transaction().commit()
            } catch (e: Throwable) {
                timber.log.Timber.e(e)
                throw e
            } finally {
                delegate.transaction().close()
            }
            return result
        }
    }

    // The returned Single emits the callable's result after commit, or the error, with the work
    // subscribed on databaseScheduler. R is non-null because a Single cannot emit null.
    fun <R: Any> runInTransaction(callable: (BlockingEntityStore<Persistable>) -> R): Single<R> {
        return database.runInTransaction(TransactionFunction(callable)).subscribeOn(databaseScheduler)
    }

    companion object {
        /**
         * Shared placeholder that toReportData returns for unknown or unreadable records. Filters
         * compare reports against this value.
         */
        val EMPTY_REPORT = EmptyReportData()

        /** removeReportedRecord, as SaveRecordListFunction (Java) calls it. */
        @JvmStatic
        fun removeReportedRecord(manager: BatchDataReportManager, list: List<ReportRecordEntity>): Observable<Boolean>
                = manager.removeReportedRecord(list)
    }

    /**
     * Starts the batch: each report is stored as it comes; once the stored count or the report
     * interval is reached, the stored records go to the server 20 at a time, and those it
     * processed are deleted. One report at a time: the next is stored, and its batch taken, only
     * once the batch before it is sent and deleted, so no record goes out in two batches.
     */
    @Suppress("UNCHECKED_CAST")
    fun init() {
        disposable?.dispose()
        // An error from any step ends this subscription for good, and later reports are dropped
        // until init runs again.
        disposable = dispatchSubject
                .concatMap { Observable.just(it)
                        .flatMap(SaveRecordFunction<Any, Any>(this) as io.reactivex.functions.Function<ReportData, Observable<ArrayList<ReportRecordEntity>>>)
                        .filter(NonEmptyListPredicate.INSTANCE as io.reactivex.functions.Predicate<ArrayList<ReportRecordEntity>>)
                        .flatMap(ChunkListFunction.INSTANCE as io.reactivex.functions.Function<ArrayList<ReportRecordEntity>, Observable<List<ReportRecordEntity>>>)
                        .flatMap(ReportDataFunction<Any, Any>(this) as io.reactivex.functions.Function<List<ReportRecordEntity>, Observable<Boolean>>) }
                .subscribe(ResultLogConsumer.INSTANCE as io.reactivex.functions.Consumer<Boolean>,
                        ThrowableConsumer.INSTANCE as io.reactivex.functions.Consumer<Throwable>)
    }

    /** Queues one report for the batch (see init). */
    fun report(data: ReportData) {
        dispatchSubject.onNext(data)
    }

    // Stamps the record with the current time and stores the whole report as Gson JSON.
    // toReportData later uses itemType to pick the class.
    internal fun createEntity(data: ReportData): ReportRecordEntity {
        val entity = ReportRecordEntity()
        entity.itemType = data.itemType
        entity.timestamp = System.currentTimeMillis()
        entity.data = gson.toJson(data)
        return entity
    }

    internal fun toReportData(entity: ReportRecordEntity): ReportData
            = try {
        // Example: itemType "episode_download" parses data as EpisodeDownloadReportData, while an
        // unknown type skips parsing entirely.
        val clz = when (entity.itemType) {
            "episode_play" -> EpisodePlayReportData::class.java
            "episode_download" -> EpisodeDownloadReportData::class.java
            "episode_radio_play" -> RadioPlayReportData::class.java
            "episode_audio" -> EpisodeAudioReportData::class.java
            "episode_invalid_audio_url" -> EpisodeInvalidAudioUrlReportData::class.java
            "channel_cover_ext_color" -> ChannelCoverColorReportData::class.java
            else -> EmptyReportData::class.java
        }
        if (clz != EmptyReportData::class.java)
            gson.fromJson(entity.data, clz) else EMPTY_REPORT
    } catch (e: Throwable) {
        // Malformed JSON or any other failure also yields EMPTY_REPORT instead of throwing.
        EMPTY_REPORT
    }

    // Deletes the given records in one transaction and emits true once after commit. A failure
    // arrives as an error.
    fun removeReportedRecord(list: List<ReportRecordEntity>): Observable<Boolean>
            = runInTransaction {
        it.delete(list)
        true
    }.toObservable()
}
