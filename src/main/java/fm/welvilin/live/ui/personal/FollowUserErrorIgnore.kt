/*
 * Swallows a follow-user failure: the throwable is neither logged nor rethrown.
 */
package fm.welvilin.live.ui.personal

internal class FollowUserErrorIgnore : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Errors are ignored.
    }
}
