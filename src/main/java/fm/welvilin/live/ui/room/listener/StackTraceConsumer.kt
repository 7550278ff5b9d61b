/*
 * Rx consumer that casts each item to Throwable and prints its stack trace. The two shared
 * instances differ only in index.
 */
package fm.welvilin.live.ui.room.listener

import io.reactivex.functions.Consumer

class StackTraceConsumer<T>(index: Int) : Consumer<T> {

    companion object {
        val CASE_0 = StackTraceConsumer<Any>(0)
        val CASE_1 = StackTraceConsumer<Any>(1)
    }

    private val index: Int = index


    /**
     * Only indexes 0 and 1 are accepted and any other throws NullPointerException. An item that is
     * not a Throwable fails the cast.
     */
    override fun accept(t: T) = when (index) {
        0 -> {
            (t as Throwable).printStackTrace()
            Unit
        }
        1 -> {
            (t as Throwable).printStackTrace()
        }
        else -> throw NullPointerException()
    }


}
