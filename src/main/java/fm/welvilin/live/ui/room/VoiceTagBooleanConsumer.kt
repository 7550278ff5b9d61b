/*
 * Discards each value after a Boolean cast, so any other value throws ClassCastException.
 */
package fm.welvilin.live.ui.room

import io.reactivex.functions.Consumer

object VoiceTagBooleanConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        t as Boolean
    }
}
