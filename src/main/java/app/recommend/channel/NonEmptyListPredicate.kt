/*
 * Passes only non-empty collections, letting the interceptor drop the empty lists its 30-second
 * buffer emits.
 */
package app.recommend.channel

import io.reactivex.functions.Predicate

class NonEmptyListPredicate<T> : Predicate<T> {
    @Throws(Exception::class)
    override fun test(t: T & Any): Boolean {
        return (t as Collection<*>).isNotEmpty()
    }

    companion object {
        @JvmField
        val nonEmptyFilter = NonEmptyListPredicate<List<*>>()
    }
}
