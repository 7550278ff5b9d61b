package fm.welvilin.live.ui.room.listener

import o3.a.i0.g

/**
 * Errors are only printed to the stack trace; nothing is rethrown or shown.
 */
internal object ErrorPrinter : g<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
