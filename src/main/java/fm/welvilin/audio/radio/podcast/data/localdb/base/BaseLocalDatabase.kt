/*
 * Base for a local table that takes part in two-way sync, built on requery entities E and the sync
 * records R exchanged for them. prepareData reads the rows still waiting to be pushed, turns each
 * into a record and drops invalid ones. mergeData folds a pulled batch of records into the table,
 * and applyData settles pending rows against the server's replies to a push. Both of those run
 * inside runInTransactionEx, collect their changes in a BatchData under operation codes, and then
 * write a SyncAudit row from the batch's SyncInfo. Subclasses supply getNeedSyncData and
 * getAllData and may override mergeTo, upsertTo and mergeDone to change how rows are written.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.base

import app.playback.event.BaseEvent as DatabaseEvent
import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.TransactionResult
import fm.welvilin.audio.radio.podcast.data.localdb.extension.getOpt
import fm.welvilin.audio.radio.podcast.data.localdb.extension.getRecordKey
import fm.welvilin.audio.radio.podcast.data.localdb.extension.runInTransactionEx
import fm.welvilin.audio.radio.podcast.data.localdb.extension.setOpt
import fm.welvilin.audio.radio.podcast.data.localdb.extension.setUpdateTs
import fm.welvilin.audio.radio.podcast.data.model.sync.RecordFactory
import fm.welvilin.audio.radio.podcast.data.model.sync.SyncInfo
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord
import fm.welvilin.audio.radio.podcast.data.model.sync.base.InvalidRecord
import app.sync.push.model.SyncBatch as ApplyData
import app.sync.push.model.RecordBatch as MergeData
import app.db.base.LocalTableBase as BaseSyncDatabase
import app.sync.push.model.SyncData
import app.sync.push.model.SyncItem
import app.sync.push.model.SyncProvider
import app.sync.entity.ChannelSettings2
import app.sync.entity.Device
import app.sync.entity.EpisodeInfo
import app.sync.entity.Favorite
import app.sync.entity.FollowedTopic
import app.sync.entity.HistoryEntry
import app.sync.entity.NewRelease
import app.sync.entity.Playlist2
import app.sync.entity.PlaylistSettings
import app.sync.entity.Setting
import app.sync.entity.SubscribedChannel
import app.sync.entity.SyncAudit
import app.sync.entity.Tag
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.requery.BlockingEntityStore
import io.requery.Persistable
import io.requery.proxy.PropertyState
import io.requery.reactivex.ReactiveEntityStore

/**
 * E is the stored entity type and R the record type for the same table; table names every
 * TransactionResult and the SyncData built here.
 */
abstract class BaseLocalDatabase<E : Persistable, R : BaseRecord>(database: ReactiveEntityStore<Persistable>, table: String) :
        BaseSyncDatabase(database, table) {

    /**
     * Optional listener that receives the transaction result after a successful mergeData, cast to
     * a binder of E; when it is null, nothing is notified.
     */
    var mergeDoneDispatcher: SyncProvider.DelegateBinder<out Persistable>? = null

    /**
     * Returned by upsertTo: entity is the row to add, or null to skip the record; batch true
     * defers it to one bulk upsert in mergeData, while false adds it to the batch with code 1
     * without mergeData writing it.
     */
    data class UpsertResult<R>(val entity: R?, val batch: Boolean)

    /**
     * Every table of this kind asks to be pulled unless a subclass overrides this.
     */
    override fun needPull(): Boolean = true

    override fun getName() = table

    /**
     * changed is passed through as given, unlike the batch overloads, which set it only when the
     * batch holds something.
     */
    fun <R> obtainResult(value: R, changed: Boolean) = TransactionResult(table, value, changed)

    /**
     * An empty batch yields changed = false.
     */
    fun <T> obtainResult(batchData: BatchData<T>) = TransactionResult(table, batchData, !batchData.isEmpty())

    @Suppress("SpreadOperator")
    fun <R> obtainEventResult(batchData: BatchData<R>, vararg events: DatabaseEvent) =
        TransactionResult(table, batchData, !batchData.isEmpty(), events.toList())

    @Suppress("SpreadOperator")
    fun <R> obtainEventResult(batchData: BatchData<R>, events: List<DatabaseEvent>) =
        TransactionResult(table, batchData, !batchData.isEmpty(), events)

    /**
     * Builds the push payload: pending rows are stored under batch key 4 inside one transaction,
     * then streamed back out of that key by BatchExtractor, converted to records, filtered against
     * InvalidRecord and gathered into one SyncData for this table.
     */
    override fun prepareData(): Observable<SyncData> {
        return runInTransactionEx {
            val needSyncData = getNeedSyncData(it)
            val batch = BatchData<Persistable>()
            // BatchExtractor reads key 4 back out, so the two keys must stay equal.
            batch.addBatch(4, needSyncData)
            obtainResult(batch)
        }.toObservable()
            .flatMap(BatchExtractor, false, Int.MAX_VALUE)
            .map(RecordCreator)
            .filter(ValidRecordFilter)
            .toList()
            .toObservable()
            .map { list ->
                @Suppress("ExplicitCollectionElementAccessMethod", "UNCHECKED_CAST")
                SyncData(table, list as List<BaseRecord>)
            }
    }

    /**
     * Writes nothing when info or its updateAt is null; otherwise it upserts a SyncAudit row
     * carrying info.tableName and info.updateAt through the store of the running transaction.
     */
    fun refreshSyncAudit(delegate: BlockingEntityStore<Persistable>, info: SyncInfo?) {
        if (info?.updateAt != null) {
            SyncAudit().apply {
                `$proxy`.set(SyncAudit.TABLE_NAME, info.tableName, PropertyState.MODIFIED)
                `$proxy`.set(SyncAudit.UPDATE_AT, info.updateAt, PropertyState.MODIFIED)
                delegate.upsert(this)
            }
        }
    }

    /**
     * Writes a pulled record over an existing local row and returns what upsert returned. If the
     * record converts to an E, that new object replaces the row; otherwise the existing entity is
     * patched in place with the record's update time plus its create time, through each known
     * type's own setter or proxy attribute, and any other type gets only the update time.
     */
    open fun mergeTo(delegate: BlockingEntityStore<Persistable>, record: R, entity: E): E? {
        val newEntity = record.toEntity() as? E
        return (newEntity ?: entity.apply {
            setUpdateTs(record.getUpdateTs())
            val createTs = record.getCreateTs()
            when (this) {
                is Playlist2 -> {
                    setCreateAt(createTs)
                }
                is Favorite -> {
                    setCreateAt(createTs)
                }
                is EpisodeInfo -> {
                    setCreateAt(createTs)
                }
                is NewRelease -> {
                    setCreateAt(createTs)
                }
                is HistoryEntry -> {
                    // HistoryEntry is written through its proxy attribute, marked MODIFIED,
                    // instead of a setter.
                    proxy.set(HistoryEntry.CREATE_AT, createTs, PropertyState.MODIFIED)
                }
                is Tag -> {
                    setCreateAt(createTs)
                }
                is ChannelSettings2 -> {
                    setCreateAt(createTs)
                }
                is SubscribedChannel -> {
                    setCreateAt(createTs)
                }
                is Device -> {
                    setCreateAt(createTs)
                }
                is FollowedTopic -> {
                    setCreateAt(createTs)
                }
                is Setting -> {
                    setCreateAt(createTs)
                }
                is PlaylistSettings -> {
                    setCreateAt(createTs)
                }
            }
        }).let {
            // Whichever object is stored, opt becomes 0, the synced state, before the upsert.
            it.setOpt(0)
            delegate.upsert(it)
        }
    }

    /**
     * Default for a record with no local row: convert it, yielding null when the result is not an
     * E, and ask for bulk insertion.
     */
    open fun upsertTo(delegate: BlockingEntityStore<Persistable>, record: R): UpsertResult<E> {
        val entity = record.toEntity()
        return UpsertResult(entity as? E, true)
    }

    /**
     * Runs once the server has answered for a pending row. opt is reset to 0 first, so both
     * branches store the row as synced. If the response carries a record that RecordFactory turns
     * into a valid R for the request's table, it is merged through mergeTo; otherwise the entity
     * itself is updated as it is.
     */
    open fun applyModify(delegate: BlockingEntityStore<Persistable>, syncItem: SyncItem, entity: E): E? {
        entity.setOpt(0)
        val response = syncItem.response
        val record = RecordFactory.createRecord(syncItem.request.getTableName(), response.record) as? R
        return if (record != null && record != InvalidRecord)
            mergeTo(delegate, record, entity)
        else delegate.update(entity)
    }

    /**
     * Rows waiting to be pushed; prepareData builds the upload from them and applyData matches
     * server replies against them.
     */
    abstract fun getNeedSyncData(delegate: BlockingEntityStore<Persistable>): List<E>

    /**
     * The table's local rows, which mergeData walks to pair each one with a pulled record.
     */
    abstract fun getAllData(delegate: BlockingEntityStore<Persistable>): List<E>

    @SuppressWarnings("unchecked")
    @Suppress("ComplexMethod", "LongMethod")
    override fun mergeData(mergeData: MergeData): Single<Boolean> {
        mergeData.records.size
        val single = runInTransactionEx<BatchData<E>> delegate@{ delegate ->
            val batchData = BatchData<E>()
            val allData = getAllData(delegate)
            // Keyed by getRecordKey, so when two records share a key the later one in
            // mergeData.records wins.
            val recordMap = hashMapOf<String, BaseRecord>()
            mergeData.records.forEach {
                recordMap[it.getRecordKey()] = it
            }
            allData.size
            recordMap.size
            allData.forEach {
                val e = it as? E
                if (e != null) {
                    val key = e.getRecordKey()
                    val record = recordMap[key]
                    // Only synced entities are replaced, unless the whole table is being overwritten
                    if (e.getOpt() == 0 || mergeData.priority == 2) {
                        // A replaceable row that the pull does not contain is deleted locally and
                        // reported as 3.
                        if (record == null) {
                            delegate.delete(e)
                            batchData.process(3, e)
                        } else {
                            val finalEntity = mergeTo(delegate, record as R, e)
                            // A null from mergeTo leaves the batch unchanged.
                            if (finalEntity != null) {
                                batchData.process(2, finalEntity)
                            }
                        }
                    }
                    // The key is removed even when a pending row was skipped, so that record can
                    // never reach the insert path below and overwrite it.
                    recordMap.remove(key)
                }
            }
            // Records left in the map have no local entity yet
            val insertList = mutableListOf<E>()
            recordMap.values.forEach {
                val r = upsertTo(delegate, it as R)
                val entity = r.entity
                if (entity != null)
                    if (r.batch) {
                        insertList.add(entity)
                    } else {
                        batchData.process(1, entity)
                    }
            }
            if (insertList.isNotEmpty()) {
                // All deferred new rows go to the store in one upsert; whatever it returns is
                // recorded through updateAll, and a null return records nothing.
                delegate.upsert(insertList)?.let {
                    batchData.updateAll(it)
                }
            }
            // mergeDone runs after every row write and before the audit, and the batch it returns
            // becomes the transaction result.
            val result = mergeDone(delegate, batchData)
            refreshSyncAudit(delegate, mergeData.info)
            mergeData.info.tableName
            // The batch is reported as the diff it is (2 merged, 3 deleted, 1 inserted), with no clear (5)
            // after it: the store would empty its list after each pull, pending local rows too.
            obtainResult(result, !batchData.isEmpty())
        }
        // doOnSuccess does not run when the transaction fails, so the dispatcher hears only about
        // merges that succeeded; a success always maps to true.
        return single
            .doOnSuccess { mergeResult ->
                mergeData.info.tableName
                (mergeDoneDispatcher as? SyncProvider.DelegateBinder<E>)?.bindDelegate(mergeResult)
            }
            .map(ToTrueMapper)
    }

    @SuppressWarnings("unchecked")
    @Suppress("ComplexMethod", "LongMethod")
    override fun applyData(applyData: ApplyData): Single<Boolean> {
        return runInTransactionEx delegate@{ delegate ->
            val needSyncData = getNeedSyncData(delegate)
            val batchData = BatchData<E>()
            val reCreateData = mutableListOf<E>()

            applyData.items.forEach {
                val request = it.request
                val response = it.response
                // Local entity that was pushed with this request
                needSyncData.find { e -> e.getRecordKey() == request.getRecordKey() }
                    ?.let { e ->
                    when (response.code) {
                        -4 -> {
                            // For code -4, only rows with a nonzero opt are considered. With
                            // forced, applyModify stores the server's version and its result is
                            // queued, or e is queued if it returned null; without forced, e is
                            // queued unchanged.
                            if (e.getOpt() != 0) {
                                if (applyData.forced) {
                                    applyModify(delegate, it, e)?.let { newRecord ->
                                        reCreateData.add(newRecord)
                                    } ?: reCreateData.add(e)
                                } else {
                                    reCreateData.add(e)
                                }
                            }
                        }
                        else -> {
                            // For codes 0, -1, -2 and -3, a row is settled only when its opt, then
                            // its create time, then its update time all equal the request's; a row
                            // that differs in any of them is left untouched and stays pending.
                            if ((response.code == 0 || response.code == -1 ||
                                response.code == -2 || response.code == -3) &&
                                e.getOpt() == request.getOpt()) {

                                // Each entity type exposes its create time through a different
                                // accessor, so the code switches on type; any other type yields
                                // -1, which matches only a request whose create time is also -1.
                                val createTs = when (e) {
                                    is Playlist2 -> {
                                        e.proxy.get(Playlist2.CREATE_AT)
                                    }
                                    is Favorite -> {
                                        e.proxy.get(Favorite.createAtAttribute)
                                    }
                                    is EpisodeInfo -> {
                                        e.getCreateAt()
                                    }
                                    is NewRelease -> {
                                        e.proxy.get(NewRelease.CREATE_AT)
                                    }
                                    is HistoryEntry -> {
                                        e.proxy.get(HistoryEntry.CREATE_AT)
                                    }
                                    is Tag -> {
                                        e.getCreateAt()
                                    }
                                    is ChannelSettings2 -> {
                                        e.entityProxy.get(ChannelSettings2.CREATE_AT)
                                    }
                                    is SubscribedChannel -> {
                                        e.getCreateAt()
                                    }
                                    is Device -> {
                                        e.stateProxy.get(Device.createAtAttr)
                                    }
                                    is FollowedTopic -> {
                                        e.getCreateAt()
                                    }
                                    is Setting -> {
                                        e.proxy.get(Setting.CREATE_AT)
                                    }
                                    is PlaylistSettings -> {
                                        e.proxy.get(PlaylistSettings.CREATE_AT)
                                    }
                                    else -> -1L
                                }
                                if (createTs == request.getCreateTs()) {
                                    // Same per-type lookup for the update time, again with -1 for
                                    // any other type.
                                    val updateTs = when (e) {
                                        is Playlist2 -> {
                                            e.proxy.get(Playlist2.UPDATE_AT)
                                        }
                                        is Favorite -> {
                                            e.proxy.get(Favorite.updateAtAttribute)
                                        }
                                        is EpisodeInfo -> {
                                            e.getUpdateAt()
                                        }
                                        is NewRelease -> {
                                            e.proxy.get(NewRelease.UPDATE_AT)
                                        }
                                        is HistoryEntry -> {
                                            e.proxy.get(HistoryEntry.UPDATE_AT)
                                        }
                                        is Tag -> {
                                            e.stateProxy.get(Tag.updateAtAttr)
                                        }
                                        is ChannelSettings2 -> {
                                            e.entityProxy.get(ChannelSettings2.UPDATE_AT)
                                        }
                                        is SubscribedChannel -> {
                                            e.`$proxy`.get(SubscribedChannel.UPDATE_AT)
                                        }
                                        is Device -> {
                                            e.stateProxy.get(Device.updateAtAttr)
                                        }
                                        is FollowedTopic -> {
                                            e.proxy.get(FollowedTopic.UPDATE_AT)
                                        }
                                        is Setting -> {
                                            e.proxy.get(Setting.UPDATE_AT)
                                        }
                                        is PlaylistSettings -> {
                                            e.proxy.get(PlaylistSettings.UPDATE_AT)
                                        }
                                        else -> -1L
                                    }
                                    if (updateTs == request.getUpdateTs()) {
                                        // A row with opt 2 is deleted now and reported as 3; a row
                                        // with opt 1 goes through applyModify and is reported as 2
                                        // when that returns non-null; any other opt changes
                                        // nothing.
                                        if (e.getOpt() == 2) {
                                            delegate.delete(e)
                                            batchData.process(3, e)
                                        } else if (e.getOpt() == 1) {
                                            if (applyModify(delegate, it, e) != null) {
                                                batchData.process(2, e)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The audit is refreshed even when no item matched a pending row.
            refreshSyncAudit(delegate, applyData.info)
            obtainResult(reCreateData.isEmpty(), batchData.isNotEmpty())
        }
    }

    /**
     * Default hook that returns the batch untouched; overrides may adjust or extend it inside
     * mergeData's transaction.
     */
    open fun mergeDone(delegate: BlockingEntityStore<Persistable>, data: BatchData<E>): BatchData<E> {
        return data
    }

    /**
     * Reads back key 4, the key prepareData stored the pending rows under.
     */
    private object BatchExtractor : Function<BatchData<Persistable>, ObservableSource<Persistable>> {
        override fun apply(t: BatchData<Persistable>): ObservableSource<Persistable> {
            return t.dataStream(4)
        }
    }

    /**
     * Turns any merge result into the true that mergeData emits.
     */
    private object ToTrueMapper : Function<Any, Boolean> {
        override fun apply(o: Any): Boolean {
            return true
        }
    }

    /**
     * Converts each pending entity through RecordFactory; the result is typed Any and only cast to
     * BaseRecord in ValidRecordFilter.
     */
    private object RecordCreator : Function<Persistable, Any> {
        override fun apply(t: Persistable): Any {
            return RecordFactory.createRecord(t)
        }
    }

    /**
     * Keeps every record other than the InvalidRecord singleton; a value that is not a BaseRecord
     * makes the cast throw ClassCastException, which ends the stream with an error.
     */
    private object ValidRecordFilter : Predicate<Any> {
        override fun test(t: Any): Boolean {
            val record = t as BaseRecord
            record::class.simpleName
            return record != InvalidRecord
        }
    }

    /** The result with a list of bus events (the channel and channel-settings transactions' name). */
    fun <R> obtainEventListResult(batchData: BatchData<R>, events: List<DatabaseEvent>) = obtainEventResult(batchData, events)

    /** The followed-topic transactions' name for obtainResult(value, changed). */
    fun <R> applyBatchResult(value: R, changed: Boolean) = obtainResult(value, changed)
}
