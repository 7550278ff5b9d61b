/*
 * An RxJava Consumer that logs each value it receives as an error through Timber.e; the companion
 * object holds eight shared instances, indices 0 to 7, and each logs the same way.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import io.reactivex.functions.Consumer
import timber.log.Timber

class ErrorLogger<T> (private val index: Int) : Consumer<T>{

    companion object {
        @JvmField val ERROR_LOGGER_0 = ErrorLogger<Any>(0)
        @JvmField val ERROR_LOGGER_1 = ErrorLogger<Any>(1)
        @JvmField val ERROR_LOGGER_2 = ErrorLogger<Any>(2)
        @JvmField val ERROR_LOGGER_3 = ErrorLogger<Any>(3)
        @JvmField val ERROR_LOGGER_4 = ErrorLogger<Any>(4)
        @JvmField val ERROR_LOGGER_5 = ErrorLogger<Any>(5)
        @JvmField val ERROR_LOGGER_6 = ErrorLogger<Any>(6)
        @JvmField val ERROR_LOGGER_7 = ErrorLogger<Any>(7)
    }

    /**
     * Casts t to Throwable, so a value that is not a Throwable throws ClassCastException; an index
     * outside 0 to 7 throws NullPointerException instead of logging.
     */
    override fun accept(t: T) {
        when (index) {
            0 -> { Timber.e(t as Throwable) }
            1 -> { Timber.e(t as Throwable) }
            2 -> { Timber.e(t as Throwable) }
            3 -> { Timber.e(t as Throwable) }
            4 -> { Timber.e(t as Throwable) }
            5 -> { Timber.e(t as Throwable) }
            6 -> { Timber.e(t as Throwable) }
            7 -> { Timber.e(t as Throwable) }
            else -> throw NullPointerException()
        }
    }
}
