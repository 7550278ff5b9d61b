/*
 * Task that sends a gift message with the gift id and count, passing null as the third argument.
 */
package fm.welvilin.live.mgr

import fm.welvilin.live.core.LiveEngineWrapper
import app.im.event.message.content.typed.GiftContent

internal class SendGiftMessageTask(private val giftId: Int, private val count: Int)
    : (LiveEngineWrapper) -> Unit {
    override fun invoke(it: LiveEngineWrapper) {
        it.sendMessage(GiftContent(giftId, count, null))
    }
}
