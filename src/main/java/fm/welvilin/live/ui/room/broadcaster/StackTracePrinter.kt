/*
 * Prints the stack trace of each value received, which must be a Throwable, in modes 0 to 3; the
 * four shared instances cover exactly those modes.
 */
package fm.welvilin.live.ui.room.broadcaster

import io.reactivex.functions.Consumer

class StackTracePrinter<T>(private val mode: Int) : Consumer<T> {
    override fun accept(t: T) {
        when (mode) {
            0, 1, 2, 3 -> (t as Throwable).printStackTrace()
            else -> throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        val zeroMode = StackTracePrinter<Any>(0)
        @JvmField
        val oneMode = StackTracePrinter<Any>(1)
        @JvmField
        val twoMode = StackTracePrinter<Any>(2)
        @JvmField
        val threeMode = StackTracePrinter<Any>(3)
    }
}
