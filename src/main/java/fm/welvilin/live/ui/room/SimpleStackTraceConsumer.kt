/*
 * Prints the stack trace of each Throwable received; any other value throws ClassCastException.
 */
package fm.welvilin.live.ui.room

import io.reactivex.functions.Consumer

object SimpleStackTraceConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }
}
