/*
 * RxJava consumer that prints each received throwable's stack trace.
 */
package fm.welvilin.audio.radio.podcast.ui.personal

import io.reactivex.functions.Consumer as g

object StackTracePrinter : g<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
