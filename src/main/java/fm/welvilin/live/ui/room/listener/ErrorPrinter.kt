package fm.welvilin.live.ui.room.listener

import io.reactivex.functions.Consumer

/**
 * Errors are only printed to the stack trace; nothing is rethrown or shown.
 */
internal object ErrorPrinter : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }
}
