package fm.welvilin.download.extension

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/** Subscribes with both callbacks; an error goes to onError and is not rethrown. */
fun <T> Observable<T>.subscribeDefault(onNext: (T) -> Unit, onError: (Throwable) -> Unit): Disposable =
    subscribe({ onNext(it) }, { onError(it) })
