/*
 * Logs every stream error under the MessageDispatcher tag, with an empty message.
 */
package fm.welvilin.live.dispatcher

import app.live.log.LiveLogger
import io.reactivex.functions.Consumer

object ObserveErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        LiveLogger.logErrorWithThrowable("MessageDispatcher", "", t)
    }
}
