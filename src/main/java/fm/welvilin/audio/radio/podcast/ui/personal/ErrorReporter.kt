/*
 * Logs values as errors through Timber as an RxJava consumer; the companion holds one shared
 * instance for each accepted index.
 */
package fm.welvilin.audio.radio.podcast.ui.personal

import io.reactivex.functions.Consumer as g

import timber.log.Timber

class ErrorReporter<T>(private val index: Int) : g<T> {
    override fun accept(it: T) {
        when (index) {
            // Every accepted index logs the same way, and a value that is not a Throwable fails
            // the cast.
            0, 1, 2, 3, 4 -> Timber.e(it as Throwable)
            else -> throw NullPointerException()
        }
    }

    companion object {
        val firstErrorReporter = ErrorReporter<Any>(0)
        val secondErrorReporter = ErrorReporter<Any>(1)
        val thirdErrorReporter = ErrorReporter<Any>(2)
        val fourthErrorReporter = ErrorReporter<Any>(3)
        val fifthErrorReporter = ErrorReporter<Any>(4)
    }
}
