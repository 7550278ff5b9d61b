/*
 * Wraps an Observable so that errors trigger resubscription through retryWhen, driven by
 * RetryZipFunction with the arguments 2, 15 seconds, true and an empty set.
 */
package fm.welvilin.live.ui.personal

import app.live.retry.RetryZipFunction
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import java.util.concurrent.TimeUnit

class RetryWithBackoff<T> : ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return upstream.retryWhen(RetryZipFunction(2,
                15,
                TimeUnit.SECONDS, true, emptySet<Any>()))
    }
}
