/*
 * Task that registers a message callback with MessageDispatcher only when the wrapper has an
 * engine; otherwise it throws, and LiveManager logs the exception.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper
import live.message.dispatch.MessageDispatcher
import app.live.event.EventCallback as IMessageEventCallback

internal class ObserveMessageTask(private val callback: IMessageEventCallback) : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        if (it.liveEngine == null) throw NullPointerException()
        MessageDispatcher.observe(callback)
    }
}
