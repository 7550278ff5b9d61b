/*
 * Task that sends the message as text content, with an empty string as its second argument.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper
import app.im.event.message.content.typed.TextContent

internal class SendTextMessageTask(var message: String) : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.sendMessage(TextContent(message, ""))
    }
}
