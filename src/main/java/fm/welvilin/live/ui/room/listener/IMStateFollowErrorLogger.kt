/*
 * Error callback that prints the received Throwable's stack trace.
 */
package fm.welvilin.live.ui.room.listener

object IMStateFollowErrorLogger : (Throwable) -> Unit {


    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }


}
