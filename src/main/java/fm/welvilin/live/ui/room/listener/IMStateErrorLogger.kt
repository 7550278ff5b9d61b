/*
 * Throwable callback that only prints the error's stack trace.
 */
package fm.welvilin.live.ui.room.listener

object IMStateErrorLogger : (Throwable) -> Unit {


    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }


}
