/*
 * Prints the stack trace of each Throwable an RxJava stream delivers. The companion holds two
 * shared instances with indices 0 and 1.
 */
package fm.welvilin.live.ui.room

import io.reactivex.functions.Consumer

class ClickErrorConsumer<T>(private val index: Int) : Consumer<T> {
    override fun accept(t: T) {
        (t as Throwable).printStackTrace()
    }

    companion object {
        val FIRST: ClickErrorConsumer<Any> = ClickErrorConsumer(0)
        val SECOND: ClickErrorConsumer<Any> = ClickErrorConsumer(1)
    }
}
