/*
 * Forwards each value and function to the static of the same name in LocalDbExtensionsKt, adding
 * no logic of its own. The JvmName sets the Java class name of this file's own statics to
 * LocalDbExtensions.
 */
@file:JvmName("LocalDbExtensions")

package fm.welvilin.audio.radio.podcast.data.localdb.extension

import app.db.base.LocalTableBase
import data.localdb.extension.LocalDbExtensionsKt
import data.localdb.extension.TransactionResult
import io.reactivex.Single
import io.requery.BlockingEntityStore
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore

/**
 * The Kotlin face of the local database helpers: the statics of `data.localdb.extension.LocalDbExtensionsKt`
 * as the extension functions and values the transactions call.
 */
typealias BlockingDelegate = BlockingEntityStore<Persistable>

/**
 * Declared as getters, so every read calls through instead of keeping a copy.
 */
val OPERATION_NONE: Int get() = LocalDbExtensionsKt.getOPERATION_NONE()
val OPERATION_MODIFY: Int get() = LocalDbExtensionsKt.getOPERATION_MODIFY()
val OPERATION_DELETE: Int get() = LocalDbExtensionsKt.getOPERATION_DELETE()

fun Persistable.getOpt(): Int = LocalDbExtensionsKt.getOpt(this)

fun Persistable.setOpt(value: Int) = LocalDbExtensionsKt.setOpt(this, value)

fun Persistable.setUpdateTs(value: Long) = LocalDbExtensionsKt.setUpdateTs(this, value)

fun Persistable.getRecordKey(): String = LocalDbExtensionsKt.getRecordKey(this)

/**
 * function defaults to "ignore" when the caller gives no name; callable runs with the table's
 * blocking store.
 */
fun <R> LocalTableBase.runInTransactionEx(function: String = "ignore",
                                          callable: (BlockingDelegate) -> TransactionResult<out R>): Single<R> =
        LocalDbExtensionsKt.runInTransactionEx(this, function, callable)

/**
 * Same shape as runInTransactionEx, but it runs on a whole reactive store with no table or
 * function name. WelvilinLocalDatabaseImpl uses it for the new releases and episode states, which
 * have no LocalTableBase.
 */
fun <R> ReactiveEntityStore<Persistable>.dispatchTransaction(callable: (BlockingDelegate) -> TransactionResult<out R>): Single<R> =
        LocalDbExtensionsKt.dispatchTransaction(this, callable)
