/*
 * Prints the stack trace of each value it receives, which must be a Throwable.
 */
package fm.welvilin.live.ui.room.broadcaster

import io.reactivex.functions.Consumer

class ErrorPrinter<T> : Consumer<T> {
    override fun accept(t: T) {
        (t as Throwable).printStackTrace()
    }

    companion object {
        @JvmField
        val instance = ErrorPrinter<Any>()
    }
}
