/*
 * Wraps each received Throwable in RxJava's OnErrorNotImplementedException and hands it to
 * CollectionUtils.onError.
 */
package fm.welvilin.live.model.ext

import app.live.room.setup.broadcaster.CollectionUtils
import io.reactivex.exceptions.OnErrorNotImplementedException

internal object OnErrorNotImplementedHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        CollectionUtils.onError(OnErrorNotImplementedException(it))
    }
}
