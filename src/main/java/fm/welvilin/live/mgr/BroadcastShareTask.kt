/*
 * Task that sends a share message for the given user through the engine wrapper once LiveManager
 * runs it.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper
import fm.welvilin.live.model.data.info.UserInfo
import app.im.event.message.content.typed.ShareContent

internal class BroadcastShareTask(private val userInfo: UserInfo) : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.sendMessage(ShareContent(userInfo))
    }
}
