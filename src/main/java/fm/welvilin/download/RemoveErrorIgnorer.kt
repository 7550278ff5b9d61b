/*
 * Takes a throwable and discards it, so the error is neither logged nor rethrown.
 */
package fm.welvilin.download

internal object RemoveErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // ignore
    }
}
