/*
 * A shared zero-argument callback that does nothing when invoked.
 */
package fm.welvilin.live.model.ext

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
