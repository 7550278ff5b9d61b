/*
 * A predicate that passes only strings with at least one character.
 */
package fm.welvilin.live.ui.room

object NonEmptyStringFilter : kotlin.jvm.functions.Function1<String, Boolean> {
    override fun invoke(it: String): Boolean = it.isNotEmpty()
}
