package fm.welvilin.audio.radio.podcast.ui.personal

import o3.a.i0.g

/**
 * Prints to standard error only; nothing is rethrown.
 */
object StackTracePrinter : g<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
