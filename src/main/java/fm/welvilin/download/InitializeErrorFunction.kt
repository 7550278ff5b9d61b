/*
 * Logs an initialization failure at warning level, to Timber with the throwable and to the journal
 * without it, only when that level is loggable.
 */
package fm.welvilin.download

import download.rx.AppLogger
import timber.log.Timber

object InitializeErrorFunction: (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        val logger = AppLogger.instance
        // level 5: warning
        if (logger.isLoggable(5)) {
            val tag = logger.callerTag()
            Timber.tag(tag).w(error, "initialize ERROR!")
            logger.appendToJournal(5, tag, "initialize ERROR!", null)
        }
    }

}
