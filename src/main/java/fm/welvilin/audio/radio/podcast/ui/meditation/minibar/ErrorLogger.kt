/*
 * Provides RxJava error consumers that cast each received value to Throwable and record it as a
 * non-fatal exception in Firebase Crashlytics.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation.minibar

import io.reactivex.functions.Consumer
import com.google.firebase.crashlytics.FirebaseCrashlytics

class ErrorLogger<T> private constructor(private val index: Int) : Consumer<T> {

    override fun accept(t: T) {
        // A value that is not a Throwable makes this cast throw ClassCastException.
        val throwable = t as Throwable
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    companion object {
        val dataErrorHandler = ErrorLogger<Any>(0)
        val timerErrorHandler = ErrorLogger<Any>(1)
        val mediaErrorHandler = ErrorLogger<Any>(2)
        val liveErrorHandler = ErrorLogger<Any>(3)
    }
}
