/*
 * Prints the stack trace of each Throwable an RxJava stream delivers. The companion holds three
 * shared instances with indices 0, 1 and 2.
 */
package fm.welvilin.live.ui.room

import io.reactivex.functions.Consumer

class StackTraceConsumer<T>(private val index: Int) : Consumer<T> {
    override fun accept(t: T) {
        (t as Throwable).printStackTrace()
    }

    companion object {
        val FIRST: StackTraceConsumer<Any> = StackTraceConsumer(0)
        val SECOND: StackTraceConsumer<Any> = StackTraceConsumer(1)
        val THIRD: StackTraceConsumer<Any> = StackTraceConsumer(2)
    }
}
