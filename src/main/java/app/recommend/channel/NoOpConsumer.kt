/*
 * Supplies do-nothing Consumer instances that the interceptor passes as error handlers to its
 * RxJava subscriptions.
 */
package app.recommend.channel

import io.reactivex.functions.Consumer

class NoOpConsumer<T>(val id: Int) : Consumer<T> {
    override fun accept(t: T) {
        // Ids 0 and 1 only cast the value to Throwable; any other id throws NullPointerException.
        when (id) {
            0 -> {
                t as Throwable
            }
            1 -> {
                t as Throwable
            }
            else -> throw NullPointerException()
        }

    }

    companion object {

        @JvmField
        val ignoreErrors = NoOpConsumer<Throwable>(0)
        @JvmField
        val ignoreCompletion = NoOpConsumer<Throwable>(1)
    }
}
