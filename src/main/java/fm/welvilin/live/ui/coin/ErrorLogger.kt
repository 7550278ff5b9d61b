/*
 * Prints the stack trace of each stream error, which it casts to Throwable.
 */
package fm.welvilin.live.ui.coin

import io.reactivex.functions.Consumer

internal object ErrorLogger: Consumer<Any> {
    override fun accept(t: Any) {
        (t as Throwable).printStackTrace()
    }
}
