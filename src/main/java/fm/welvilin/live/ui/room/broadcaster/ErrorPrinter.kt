package fm.welvilin.live.ui.room.broadcaster

import o3.a.i0.g

/**
 * Prints any Throwable it receives; any other argument throws ClassCastException.
 */
class ErrorPrinter<T> : g<T> {
    override fun accept(t: T) {
        (t as Throwable).printStackTrace()
    }

    companion object {
        @JvmField
        val instance = ErrorPrinter<Any>()
    }
}
