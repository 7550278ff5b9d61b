/*
 * Takes each value and only casts it to Void?, doing nothing else.
 */
package fm.welvilin.live.ui.room

import io.reactivex.functions.Consumer

object VoidNoOpConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        t as Void?
    }
}
