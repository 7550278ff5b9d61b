/*
 * Singleton task that sends a follow message with an empty string payload through the wrapper.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper
import app.im.event.message.content.typed.FollowContent

internal object SendFollowMessageTask : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.sendMessage(FollowContent(""))
    }
}
