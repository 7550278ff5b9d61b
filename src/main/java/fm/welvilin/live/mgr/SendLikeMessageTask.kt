/*
 * Task that sends a like message carrying the count and extra string through the engine wrapper.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper
import app.im.event.message.content.typed.LikeContent

internal class SendLikeMessageTask(private val count: Int, private val extra: String) : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.sendMessage(LikeContent(count, extra))
    }
}
