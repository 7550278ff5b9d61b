/*
 * Wraps a LambdaObserver and forwards every event to it, while scheduling a disposal of that
 * observer on a shared background handler after `delayed` milliseconds. The scheduled runnable is
 * tagged with the wrapped observer as its token, so onError and onComplete cancel it through
 * removeCallbacks.
 */
package fm.welvilin.download

import android.os.Handler
import android.os.HandlerThread
import android.os.SystemClock
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.LambdaObserver

class AutoDisposeObserver<T : Any>(
    private val delayed: Long, private val observer: LambdaObserver<T>
) :
    Observer<T> {

    companion object {
        /**
         * One HandlerThread and Handler are created on first use and shared by every instance.
         */
        private val handlerDelegate = lazy {
            HandlerThread("auto-dispose").apply {
                start()
            }.run {
                Handler(this.looper)
            }
        }

        fun removeCallbacks(d: Disposable?) {
            d?.let { disposable ->
                handlerDelegate.value.removeCallbacksAndMessages(disposable)
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        observer.onSubscribe(d)
        // Dispose the observer once the delay has passed, unless it finishes earlier
        handlerDelegate.value.postAtTime(Runnable {
            observer.dispose()
        }, observer, SystemClock.uptimeMillis() + delayed)
    }

    override fun onNext(result: T) {
        observer.onNext(result)
    }

    override fun onError(e: Throwable) {
        observer.onError(e)
        // Cancel the pending disposal, since the stream has already ended.
        removeCallbacks(observer)
    }

    override fun onComplete() {
        observer.onComplete()
        removeCallbacks(observer)
    }

}
