package fm.welvilin.live.ui.room.listener

/**
 * Errors are only printed to the stack trace; nothing is rethrown or shown.
 */
internal object StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
