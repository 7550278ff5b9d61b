/*
 * A function object that, when invoked, subscribes the callback to the dispatcher's current
 * subject, delivering events on the Android main thread and sending stream errors to
 * ObserveErrorLogger.
 */
package fm.welvilin.live.dispatcher

import app.live.event.EventCallback
import live.message.dispatch.MessageDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers

class MessageDispatcherObserveAction constructor(
    private val callable: EventCallback
) :
    () -> Unit by {
    val subject = MessageDispatcher.getCurrentSubject()
    if (subject != null) {
        // When disposables is null the safe call skips its argument as well, so no subscription is
        // made at all.
        MessageDispatcher.disposables?.add(
            subject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { event -> callable.handleEvent(event) },
                    ObserveErrorLogger
                )
        )
    }
}
