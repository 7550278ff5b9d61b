/*
 * A shared callback that accepts a Disposable and ignores it.
 */
package fm.welvilin.live.model.ext

import io.reactivex.disposables.Disposable

internal object NoOpDisposableConsumer : (Disposable) -> Unit {
    override fun invoke(it: Disposable): Unit = Unit
}
