/*
 * Task that sends the tags string as a voice tag message through the engine wrapper.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper
import app.im.event.message.content.typed.VoiceTagContent

internal class BroadcastVoiceTagTask(private val tags: String) : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.sendMessage(VoiceTagContent(tags))
    }
}
