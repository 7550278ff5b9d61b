/*
 * On each Long tick, whose value is unused, adds a local text message to the room's message
 * adapter and then scrolls the list to the bottom.
 */
package fm.welvilin.live.ui.room.listener

import app.im.event.message.TimedMessageEvent
import app.im.event.message.content.typed.TextContent
import fm.welvilin.live.model.data.info.LiveUserInfo
import fm.welvilin.live.model.event.im.message.MessageDirectional

class IMStateTextMessageHandler(fragment: RoomFragment) : (Long) -> Unit {


    private val fragment: RoomFragment = fragment


    override fun invoke(it: Long) {
        // The body is the account user name, a newline, then the room notice, or an empty string
        // if the notice is null; e.g. user "abc" with no notice gives "abc\n".
        val textContent = TextContent(StringBuilder().append(fragment.mRootStore.account.userName).append('\n').append(fragment.mRoom.notice ?: "").toString(), "")
        // The sender comes from the room's user info, with 0 passed as the third argument.
        textContent.sender = LiveUserInfo(
                fragment.mRoom.userInfo.suid
                , fragment.mRoom.userInfo.name
                , 0
                , fragment.mRoom.userInfo.portraitUrl)
        // The event is tagged LOCAL, and both time values are read from the clock at this moment.
        fragment.mMsgAdapter.addMsgData(TimedMessageEvent(MessageDirectional.LOCAL, textContent
                , System.currentTimeMillis()
                , System.currentTimeMillis())
                , fragment.context)
        fragment.autoScrollToBottomWithDefault()
    }


}
