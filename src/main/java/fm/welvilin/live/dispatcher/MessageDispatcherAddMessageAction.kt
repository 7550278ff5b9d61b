/*
 * A function object that, when invoked, emits its stored event to whatever subject the dispatcher
 * holds at that moment.
 */
package fm.welvilin.live.dispatcher

import app.im.event.message.TimedMessageEvent
import app.live.log.LiveLogger
import live.message.dispatch.MessageDispatcher

class MessageDispatcherAddMessageAction constructor(private val messageEvent: TimedMessageEvent<*>) : () -> Unit by {
    val currentSubject = MessageDispatcher.getCurrentSubject()
    if (currentSubject != null) {
        currentSubject.onNext(messageEvent)
    } else {
        // Without a subject the event is dropped, not queued; only this info line records it.
        LiveLogger.logInfo(
            "MessageDispatcher",
            "addMessage error! current subject is invalid"
        )
    }
}
