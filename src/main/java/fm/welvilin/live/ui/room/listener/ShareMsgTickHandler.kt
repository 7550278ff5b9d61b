/*
 * On each Long tick, whose value is unused, adds a local recommend-share message, built with no
 * arguments, to the room's message adapter. It then scrolls the list to the bottom.
 */
package fm.welvilin.live.ui.room.listener

import app.im.event.message.TimedMessageEvent
import app.im.event.message.content.simple.RecommendShareContent
import fm.welvilin.live.model.data.info.LiveUserInfo
import fm.welvilin.live.model.event.im.message.MessageDirectional

class ShareMsgTickHandler(fragment: RoomFragment) : (Long) -> Unit {


    private val fragment: RoomFragment = fragment


    override fun invoke(it: Long) {
        val recommendShareContent = RecommendShareContent()
        // The sender fields are taken from the room's user info, with 0 in the third position.
        recommendShareContent.sender = LiveUserInfo(
                fragment.mRoom.userInfo.suid
                , fragment.mRoom.userInfo.name
                , 0
                , fragment.mRoom.userInfo.portraitUrl)
        // The message is tagged LOCAL, and the clock is read separately for each of the two time
        // values.
        fragment.mMsgAdapter.addMsgData(TimedMessageEvent(MessageDirectional.LOCAL
                , recommendShareContent
                , System.currentTimeMillis()
                , System.currentTimeMillis())
                , fragment.context)
        fragment.autoScrollToBottomWithDefault()
    }


}
