/*
 * Logs each received value as an error through Timber, using seven shared instances that differ
 * only in their index.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import io.reactivex.functions.Consumer

class ErrorLoggingConsumer<T>(val index: Int) : Consumer<T> {

    override fun accept(e: T) {
        // Indexes 0 to 6 all cast the value to Throwable and log it the same way, so a value that
        // is not a Throwable fails the cast; any other index throws NullPointerException instead.
        when (index) {
            0 -> timber.log.Timber.e(e as Throwable)
            1 -> timber.log.Timber.e(e as Throwable)
            2 -> timber.log.Timber.e(e as Throwable)
            3 -> timber.log.Timber.e(e as Throwable)
            4 -> timber.log.Timber.e(e as Throwable)
            5 -> timber.log.Timber.e(e as Throwable)
            6 -> timber.log.Timber.e(e as Throwable)
            else -> throw NullPointerException()
        }
    }

    companion object {

        /**
         * Each shared instance here uses an index from 0 to 6, so none of them reaches the
         * throwing branch.
         */
        val ERROR_0: ErrorLoggingConsumer<Any> = ErrorLoggingConsumer<Any>(0)
        val ERROR_1: ErrorLoggingConsumer<Any> = ErrorLoggingConsumer<Any>(1)
        val ERROR_2: ErrorLoggingConsumer<Any> = ErrorLoggingConsumer<Any>(2)
        val ERROR_3: ErrorLoggingConsumer<Any> = ErrorLoggingConsumer<Any>(3)
        val ERROR_4: ErrorLoggingConsumer<Any> = ErrorLoggingConsumer<Any>(4)
        val ERROR_5: ErrorLoggingConsumer<Any> = ErrorLoggingConsumer<Any>(5)
        val ERROR_6: ErrorLoggingConsumer<Any> = ErrorLoggingConsumer<Any>(6)
    }
}
