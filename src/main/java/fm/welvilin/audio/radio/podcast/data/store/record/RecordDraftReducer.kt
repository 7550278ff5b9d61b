/*
 * Keeps an in-memory list of recorded drafts in step with a database table and with the drafts'
 * audio files on disk. Each async action runs one database transaction, deletes audio files only
 * after it succeeds, and emits an internal action carrying the result; any error in the chain
 * becomes an ErrorAction instead. The reducer methods take those internal actions and build the
 * next RecordDrafts state. Drafts are matched by audioPath both in the table and in the list, and
 * an integer operation code picks insert, delete or modify on both sides.
 */
package fm.welvilin.audio.radio.podcast.data.store.record

import app.download.journal.FileUtils
import download.rx.AppLogger
import app.store.reducers.recorddraft.RecordDraftFilter
import data.localdb.extension.LocalDbExtensionsKt.getOPERATION_DELETE
import data.localdb.extension.LocalDbExtensionsKt.getOPERATION_MODIFY
import data.localdb.extension.LocalDbExtensionsKt.getOPERATION_NONE
import app.navigation.pages.StoragePaths
import fm.welvilin.audio.radio.podcast.db.RecordDraftEntity
import fm.welvilin.live.model.config.LiveConfig
import n3.rx.flow.Action
import n3.rx.flow.Dispatcher
import n3.rx.flow.operators.AsyncAction
import io.reactivex.Observable
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore
import app.data.ErrorAction
import java.io.File
import java.util.concurrent.TimeUnit

@n3.rx.flow.annotations.Monitored
class RecordDraftReducer {

    /**
     * The fetched list replaces the whole state; nothing from the previous state is kept.
     */
    fun fetch(action: _UpdateItemsAction): RecordDrafts {
        AppLogger.instance.debug("RecordDraftReducer", "_UpdateItemsAction size:${action.records.size} records:${action.records}")
        return RecordDrafts(action.records)
    }

    fun removeAll(): RecordDrafts {
        return RecordDrafts()
    }

    /**
     * Works on a new RecordDrafts built from state rather than on state itself, and returns that
     * new list on every path.
     */
    fun update(state: RecordDrafts, action: _UpdateItemAction): RecordDrafts {
        val newState = RecordDrafts(state)
        AppLogger.instance.debug("RecordDraftReducer",
                "_UpdateItemAction state.size:${state.size} operation:${action.operation} record:${action.recordDraftEntity}")
        when (action.operation) {
            getOPERATION_NONE() -> {
                // A new draft goes to index 0, at the front of the list; there is no duplicate
                // check here, since the transaction refuses an existing audioPath before this
                // action is sent.
                newState.add(0, action.recordDraftEntity)
            }
            getOPERATION_DELETE() -> {
                // Matching is by audioPath, not identity, so the entity from the action need not
                // be the same object as the listed one; an unknown path leaves the list as it was.
                val old = newState.find {
                    it.audioPath == action.recordDraftEntity.audioPath
                }
                if (old == null) {
                    return newState
                }
                newState.remove(old)
            }
            else -> {
                // This branch handles the modify code and any other code that is neither none nor
                // delete.
                val old = newState.find {
                    it.audioPath == action.recordDraftEntity.audioPath
                }
                if (old == null) {
                    return newState
                }
                // Replaces the draft at its current index, so its position in the list does not
                // change.
                newState[newState.indexOf(old)] = action.recordDraftEntity
            }
        }
        AppLogger.instance.debug("RecordDraftReducer", "_UpdateItemAction newState.size:${newState.size} newState:$newState")
        return newState
    }

    /**
     * Shares one transaction between add, modify and delete; the entity the transaction returns is
     * what the emitted _UpdateItemAction carries.
     */
    open class _ToggleAction(val database: ReactiveEntityStore<Persistable>, val recordDraftEntity: RecordDraftEntity, val operation: Int) : AsyncAction {
        override fun call(dispatcher: Dispatcher?): Observable<Action> {
            return (
                    database.runInTransaction { database ->
                        val entity = database.select(RecordDraftEntity::class.java).where(RecordDraftEntity.audioPathColumn.eq(recordDraftEntity.audioPath)).get().firstOrNull()
                        when (operation) {
                            getOPERATION_NONE() -> {
                                if (entity == null) {
                                    database.insert(recordDraftEntity)
                                } else {
                                    // Throwing aborts the transaction, and onErrorReturnItem turns
                                    // it into an ErrorAction, so adding a path that already exists
                                    // leaves both table and list unchanged.
                                    throw Exception("recordDraftEntity.audioPath already exist")
                                }
                            }
                            getOPERATION_DELETE() -> {
                                // Deletes without checking for a stored row and returns the given
                                // entity, so the success step still has its audioPath.
                                database.delete(recordDraftEntity)
                                recordDraftEntity
                            }
                            else -> {
                                if (entity == null) {
                                    database.insert(recordDraftEntity)
                                } else {
                                    // Copies the incoming fields onto the stored row, leaving its
                                    // audioPath as it is, and update returns the value the
                                    // transaction yields.
                                    entity.apply {
                                        episodeId = recordDraftEntity.episodeId
                                        channelId = recordDraftEntity.channelId
                                        title = recordDraftEntity.title
                                        description = recordDraftEntity.description
                                        imagePath = recordDraftEntity.imagePath
                                        duration = recordDraftEntity.duration
                                        releaseDate = recordDraftEntity.releaseDate
                                        size = recordDraftEntity.size
                                    }.run { database.update(this) }
                                }
                            }
                        }
                    }.doOnSuccess {
                        // The audio file is removed only after the transaction has committed, so a
                        // failed delete keeps the file.
                        if (operation == getOPERATION_DELETE()) {
                            // delete file
                            if (File(it.audioPath).exists()) FileUtils.deleteFile(File(it.audioPath), null)
                        }
                    }.toObservable().map<Action> {
                        // Passes the same operation on, so update() takes the branch matching what
                        // the transaction did.
                        _UpdateItemAction(it, operation)
                    }
                    ).onErrorReturnItem(ErrorAction())
        }
    }

    /**
     * Uses the modify code, which inserts when no row has the path and otherwise overwrites the
     * stored row.
     */
    class UpdateRecordDraftAction(database: ReactiveEntityStore<Persistable>, recordDraftEntity: RecordDraftEntity) : _ToggleAction(database, recordDraftEntity, getOPERATION_MODIFY())

    /**
     * Loads every draft newest first by releaseDate, purges expired ones, applies
     * RecordDraftFilter and emits the remainder as the whole new state.
     */
    class FetchRecordDraftsAction(val database: ReactiveEntityStore<Persistable>) : AsyncAction {
        override fun call(dispatcher: Dispatcher?): Observable<Action> {
            return (
                    database.runInTransaction { db ->
                        val records = db.select(RecordDraftEntity::class.java).orderBy(RecordDraftEntity.releaseDateColumn.desc()).get()
                                .toList().toMutableList()
                        // Drafts with an episode id whose release date is at least two hours old are removed with their audio files
                        val expired = records.filter {
                            if (!it.episodeId.isNullOrEmpty()) {
                                // Example: a draft with an episode id released three hours ago
                                // gives 3h >= 2h and expires; one released one hour ago stays.
                                System.currentTimeMillis() - it.releaseDate.time >= TimeUnit.HOURS.toMillis(2L)
                            } else {
                                // Drafts with a null or empty episode id never expire.
                                false
                            }
                        }
                        expired.forEach {
                            if (File(it.audioPath).exists()) FileUtils.deleteFile(File(it.audioPath), null)
                        }
                        db.delete(expired)
                        // Dropping the expired drafts from the list as well keeps the emitted
                        // state in line with the table.
                        records.removeAll(expired)
                        records
                    }.toObservable().flatMap({ list ->
                        Observable.fromIterable(list).filter(RecordDraftFilter.INSTANCE).toList().toObservable()
                    }, false, Int.MAX_VALUE)
                            .map<Action> { list -> _UpdateItemsAction(RecordDrafts(list)) }
                    ).onErrorReturnItem(ErrorAction())
        }
    }

    /**
     * Uses the none code, an insert-only operation that fails with ErrorAction if the path is
     * already stored.
     */
    class AddRecordDraftAction(database: ReactiveEntityStore<Persistable>, recordDraftEntity: RecordDraftEntity) : _ToggleAction(database, recordDraftEntity, getOPERATION_NONE())

    class RemoveRecordDraftAction(database: ReactiveEntityStore<Persistable>, recordDraftEntity: RecordDraftEntity) : _ToggleAction(database, recordDraftEntity, getOPERATION_DELETE())

    /**
     * Deletes by episode id instead of audioPath; when several rows share the id, only the first
     * is removed.
     */
    class RemoveRecordDraftByIdAction(val database: ReactiveEntityStore<Persistable>, val eid: String) : AsyncAction {
        override fun call(dispatcher: Dispatcher?): Observable<Action> {
            return (
                    database.runInTransaction { database ->
                        database.select(RecordDraftEntity::class.java).where(RecordDraftEntity.episodeIdColumn.eq(eid)).get()
                                .first().apply {
                                    database.delete(this)
                                }
                    }.doOnSuccess {
                        // The file goes only after the row's deletion has committed.
                        if (File(it.audioPath).exists()) FileUtils.deleteFile(File(it.audioPath), null)
                    }.toObservable().map<Action> {
                        // update() finds the listed draft by this row's audioPath, not by episode
                        // id.
                        _UpdateItemAction(it, getOPERATION_DELETE())
                    }
                    ).onErrorReturnItem(ErrorAction())
        }
    }

    /**
     * Deletes every draft row, then empties both record directories.
     */
    class RemoveAllRecordDraftAction(val database: ReactiveEntityStore<Persistable>) : AsyncAction {
        override fun call(dispatcher: Dispatcher?): Observable<Action> {
            return (
                    database.runInTransaction {
                        it.delete(RecordDraftEntity::class.java).get().value()
                    }.doOnSuccess {
                        // Whole directories are removed, including any files that had no row.
                        FileUtils.deleteDirectory(LiveConfig.recordsDir, null)
                        FileUtils.deleteDirectory(File(StoragePaths.recordDir), null)
                    }.toObservable().map<Action> {
                        _RemoveAllAction()
                    }
                    ).onErrorReturnItem(ErrorAction())
        }
    }

    class _UpdateItemsAction(val records: RecordDrafts) : Action

    /**
     * operation is a var, unlike the other fields, so it can be reassigned after construction.
     */
    class _UpdateItemAction(val recordDraftEntity: RecordDraftEntity, var operation: Int) : Action

    class _RemoveAllAction : Action

}
