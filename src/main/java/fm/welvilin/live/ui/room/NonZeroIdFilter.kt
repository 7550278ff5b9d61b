/*
 * A predicate that passes every Int except 0, negative values included.
 */
package fm.welvilin.live.ui.room

object NonZeroIdFilter : kotlin.jvm.functions.Function1<Int, Boolean> {
    override fun invoke(it: Int): Boolean = it != 0
}
