/*
 * Prints the stack trace of each Throwable an RxJava stream delivers, after a cast that throws
 * ClassCastException for any other value. The companion holds five shared instances, FIRST to
 * FIFTH, built with indices 0 through 4.
 */
package fm.welvilin.live.ui.room

import io.reactivex.functions.Consumer

class IndexedStackTraceConsumer<T>(private val index: Int) : Consumer<T> {
    override fun accept(t: T) {
        (t as Throwable).printStackTrace()
    }

    companion object {
        val FIRST: IndexedStackTraceConsumer<Any> = IndexedStackTraceConsumer(0)
        val SECOND: IndexedStackTraceConsumer<Any> = IndexedStackTraceConsumer(1)
        val THIRD: IndexedStackTraceConsumer<Any> = IndexedStackTraceConsumer(2)
        val FOURTH: IndexedStackTraceConsumer<Any> = IndexedStackTraceConsumer(3)
        val FIFTH: IndexedStackTraceConsumer<Any> = IndexedStackTraceConsumer(4)
    }
}
