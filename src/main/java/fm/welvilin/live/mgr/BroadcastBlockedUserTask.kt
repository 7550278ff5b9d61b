/*
 * Task that, run against the bound engine wrapper, sends a block or unblock message built from the
 * flag and user info.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper
import fm.welvilin.live.model.data.info.UserInfo
import app.im.event.message.content.typed.BlockContent

internal class BroadcastBlockedUserTask(private val isBlocked: Boolean, private val userInfo: UserInfo) : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.sendMessage(BlockContent(isBlocked,userInfo))
    }
}
