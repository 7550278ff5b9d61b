/*
 * Bridges the RongIM client and the app's live message model. It turns SDK message contents into
 * TimedMessageEvent values, stamps outgoing content with the configured current user, and maps SDK
 * error codes to LiveIMException subtypes. Text messages are converted here, custom contents go
 * through MessageFactory, and any other content yields MessageFactory.unknownMessage.
 */
package fm.welvilin.imlib

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import fm.welvilin.imlib.message.CustomContent
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.error.ErrorCode
import fm.welvilin.live.model.error.IMJoinTimeoutException
import fm.welvilin.live.model.error.IMLibException
import fm.welvilin.live.model.error.IMLoginTimeoutException
import fm.welvilin.live.model.error.IMTokenIncorrectException
import fm.welvilin.live.model.error.LiveIMException
import fm.welvilin.live.model.event.im.message.MessageDirectional
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import io.rong.message.TextMessage
import app.im.event.message.TimedMessageEvent
import app.im.event.message.content.MessageContent2
import app.im.event.message.content.typed.TextContent
import app.live.retry.MessageFactory

/**
 * Built once on first access; the Z in the pattern is a quoted literal, so no zone offset is
 * parsed or written.
 */
val messageGson: Gson by lazy {
    GsonBuilder()
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        .create()
}

fun buildIMTokenIncorrectException(): LiveIMException {
    return IMTokenIncorrectException()
}

fun buildIMLoginTimeoutException(): LiveIMException {
    return IMLoginTimeoutException()
}

fun buildIMJoinTimeoutException(): LiveIMException {
    return IMJoinTimeoutException()
}

fun buildTxMessage(content: MessageContent): MessageContent {
    // With no configured user info the content is returned unchanged; the suid becomes the string
    // user id, and a null or empty portrait URL gives a null Uri.
    LiveConfig.instance.userInfo?.let { info ->
        content.userInfo = UserInfo(info.suid.toString(), info.name, if (!info.portraitUrl.isNullOrEmpty()) Uri.parse(info.portraitUrl) else null)
        // Custom contents also carry the sender inside their payload, so the configured info is
        // set there as well.
        when (content) {
            is CustomContent<*> -> content.content.sender = info
        }
    }
    return content
}

fun buildIMErrorException(imErrCode: RongIMClient.ErrorCode?, detailMsg: String?, th: Throwable? = null) : LiveIMException {
    // Linear search for the constant whose value equals v; with no match it sets UNKNOWN's value
    // and message to v and returns it, e.g. v = 12345 gives UNKNOWN with message "12345".
    fun ErrorCode.Companion.parse(v: Int): ErrorCode {
        ErrorCode.values().let { errCodes ->
            for (errCode in errCodes) {
                if (v == errCode.value) {
                    return errCode
                }
            }
            return ErrorCode.UNKNOWN.apply { value = v;message = "$v" }
        }
    }

    // A null SDK code maps straight to UNKNOWN without going through parse.
    val errCode: ErrorCode = imErrCode?.let { ErrorCode.parse(it.value) } ?: ErrorCode.UNKNOWN
    return IMLibException(errCode, detailMsg)
}

/**
 * Both timestamps are the current time, so sent and received times are equal for these events.
 */
fun toMessageEvent(msgDir: MessageDirectional, msgContent: MessageContent): TimedMessageEvent<*> {
    val now = System.currentTimeMillis()
    return when (msgContent) {
        is TextMessage -> toTextMessageEvent(msgDir, msgContent)
        is CustomContent<*> -> MessageFactory.createMessage(msgDir, msgContent.content, now, now)
        else -> MessageFactory.unknownMessage
    }
}

/**
 * Wraps content that is already in the app's model, with no type dispatch.
 */
fun toMessageEvent(msgDir: MessageDirectional, msgContent: MessageContent2): TimedMessageEvent<*> {
    val now = System.currentTimeMillis()
    return TimedMessageEvent(msgDir, msgContent, now, now)
}

private fun toTextMessageEvent(directional: MessageDirectional, textMessage: TextMessage): TimedMessageEvent<*> {
    // The sender is parsed from the message's user info but not passed on to the text content
    val uinfo = textMessage.userInfo?.let {
        // toInt throws NumberFormatException for a non-numeric user id; the second argument is
        // fixed at 0.
        val sender = fm.welvilin.live.model.data.info.UserInfo(it.userId.toInt(), 0, it.name, it.portraitUri?.toString())
        sender
    }
    val textContent = TextContent(textMessage.content, textMessage.extra)
    val now = System.currentTimeMillis()
    return TimedMessageEvent(directional, textContent, now, now)
}

/**
 * Custom contents keep the SDK's sent and received times, while text messages get the current time
 * from toTextMessageEvent.
 */
fun buildRxMsgEvent(message: Message): TimedMessageEvent<*> {
    val directional = MessageDirectional.RECEIVE
    return when (val content = message.content) {
        is TextMessage -> toTextMessageEvent(directional, content)
        is CustomContent<*> -> MessageFactory.createMessage(directional, content.content, message.sentTime, message.receivedTime)
        else -> MessageFactory.unknownMessage
    }
}
