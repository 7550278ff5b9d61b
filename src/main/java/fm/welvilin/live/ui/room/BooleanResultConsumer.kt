/*
 * Discards each RxJava value after a Boolean cast, so any other value throws ClassCastException.
 * The companion holds three shared instances built with indices 0, 1 and 2.
 */
package fm.welvilin.live.ui.room

import io.reactivex.functions.Consumer

class BooleanResultConsumer<T>(private val index: Int) : Consumer<T> {
    override fun accept(t: T) {
        t as Boolean
    }

    companion object {
        val FIRST: BooleanResultConsumer<Any> = BooleanResultConsumer(0)
        val SECOND: BooleanResultConsumer<Any> = BooleanResultConsumer(1)
        val THIRD: BooleanResultConsumer<Any> = BooleanResultConsumer(2)
    }
}
