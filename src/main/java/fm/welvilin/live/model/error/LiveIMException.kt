package fm.welvilin.live.model.error

/** A failure of the live IM: connecting, signing in or joining a chat room. */
open class LiveIMException(message: String?, cause: Throwable? = null) : Exception(message, cause)

class IMTokenIncorrectException : LiveIMException("IM token incorrect")

class IMLoginTimeoutException : LiveIMException("IM login timeout")

class IMJoinTimeoutException : LiveIMException("IM join room timeout")

/** A failure the engines cannot recover from in their current state; the live engine restarts them. */
class IrreparableException(message: String?, cause: Throwable? = null) : Exception(message, cause)

/** The IM error codes the app tells apart; a code it does not know is written onto UNKNOWN. */
enum class ErrorCode(var value: Int, var message: String) {
    UNKNOWN(-1, "unknown"),
    RC_NET_CHANNEL_INVALID(30001, "network channel invalid"),
    RC_NET_UNAVAILABLE(30002, "network unavailable"),
    RC_OPERATION_BLOCKED(20605, "operation blocked"),
    NOT_IN_CHATROOM(23406, "not in chat room"),
    RC_CHATROOM_NOT_EXIST(23410, "chat room does not exist"),
    RC_CHATROOM_IS_FULL(23411, "chat room is full");

    companion object
}
