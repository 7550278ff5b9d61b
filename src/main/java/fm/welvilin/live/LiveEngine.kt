/*
 * Ties an IM engine and an RTC engine into one live session and routes every event from both
 * through one consumer. The dispatcher logs out on some connection events, keeps a bounded cache
 * of the joined room's messages, and reacts to end, block and admin messages aimed at the joined
 * room or the current user. It then forwards every event to EventBroadcaster. The monitor receives
 * state changes from both engines, stores the codes in LiveConfig.liveContext, turns them into
 * events for the dispatcher and passes any throwable to processCause. leaveRoom and logout each
 * send one message to each engine, IM first.
 */
package fm.welvilin.live

import android.content.Context

import fm.welvilin.app.base.module.live.data.utils.updateUserStatus
import app.chat.im.IMEngine
import live.room.cache.RoomMessageCache
import live.message.dispatch.EventBroadcaster
import live.event.base.LiveEvent
import live.event.im.action.ActionEvent
import live.event.im.action.BaseActionEvent
import live.event.im.action.ImErrorEvent
import live.event.im.action.RoomActionEvent
import app.im.event.message.TimedMessageEvent
import app.im.event.message.content.typed.AdminContent
import app.im.event.message.content.typed.BlockContent
import app.im.event.message.content.typed.EndContent
import app.rtc.event.StateChangedEvent
import app.live.retry.ResultCallback
import app.live.im.ImService
import fm.welvilin.live.model.ext.rtc.ApiProxy as RtcService
import app.live.dispatch.LiveEventConsumer
import app.live.log.LiveLogger
import app.cache.callback.Named2
import app.cache.callback.StateMachine
import app.cache.callback.ValueSource
import app.cache.callback.ValueCallback

import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.data.utils.LiveJournal
import fm.welvilin.live.model.data.utils.LivePreferences
import fm.welvilin.live.model.error.IrreparableException
import fm.welvilin.rtclib.RTCEngine

class LiveEngine(val context: Context, val rtcApiProxy: RtcService,
                 val imApiProxy: ImService,
                 val engineApiProxy: ResultCallback,
                 liveJournalPath: String
) {

    val livePreferences = LivePreferences(context)
    val dispatcher: LiveEventConsumer

    init {
        LiveLogger.journal = LiveJournal(livePreferences, liveJournalPath)

        // The type checks run in this order and only the first match is handled, so an event
        // matching several of these types takes the earliest branch. Whatever branch runs, the
        // event still reaches EventBroadcaster at the end.
        dispatcher = object : LiveEventConsumer {
            override fun onEvent(event: LiveEvent) {
                if (event is ActionEvent) {
                    LiveLogger.logDebug("kicked offline by other client!! logout!")
                    logout()
                } else if (event is RoomActionEvent) {
                    // Unlike the other two connection events, this one is only logged and causes
                    // no logout.
                    LiveLogger.logDebug("heartbeat interrupted!")
                } else if (event is BaseActionEvent) {
                    LiveLogger.logDebug("disconnected action!")
                    logout()
                } else if (event is TimedMessageEvent<*>) {
                    // Every message event of the joined room is cached, history ones included.
                    RoomMessageCache.lock.lock()
                    // The cache is read and changed only while RoomMessageCache.lock is held, and
                    // the finally block releases the lock even if an update throws.
                    try {
                        val joinedRoom = LiveConfig.joinedRoom
                        if (joinedRoom != null) {
                            // Switching rooms drops the old room's messages first, so the cache
                            // never mixes two rooms. With no joined room the message is not
                            // cached, but it is still handled below.
                            if (joinedRoom.room.id != RoomMessageCache.currentRoom?.id) {
                                RoomMessageCache.messages.clear()
                                RoomMessageCache.currentRoom = joinedRoom.room
                            }
                            RoomMessageCache.messages.addLast(event)
                            // Keeps at most 50 messages. Adding the 51st removes the oldest, so
                            // the deque holds the newest ones in arrival order.
                            if (RoomMessageCache.messages.size > 50) {
                                RoomMessageCache.messages.removeFirst()
                            }
                        }
                    } finally {
                        RoomMessageCache.lock.unlock()
                    }

                    // With no stored reference timestamp the bound is 0, so only isExpired
                    // filters. Once one is set, an earlier message counts as history: sentTime 900
                    // against reference 1000 is skipped.
                    val expiredRefTimestamp = (LiveConfig.getExtra("extras_expired_reference_timestamp") as Long?) ?: 0L
                    if (!event.isExpired && event.sentTime >= expiredRefTimestamp) {
                        val content = event.content
                        val sender = content?.sender
                        when (content) {
                            is EndContent -> {
                                val joinedRoom = LiveConfig.joinedRoom
                                LiveLogger.logDebug("[End]=> endLiveId:${content.roomLiveId} joinedRoomLiveId:${joinedRoom?.room?.liveId}")
                                // Only an end message for the live id currently joined makes both
                                // engines leave. An end for any other live id is only logged.
                                if (joinedRoom != null && content.roomLiveId == joinedRoom.room.liveId) {
                                    leaveRoom(joinedRoom.room)
                                    RoomMessageCache.clear()
                                }
                            }
                            is BlockContent -> {
                                val joinedRoom = LiveConfig.joinedRoom
                                val userInfo = LiveConfig.userInfo
                                LiveLogger.logDebug("[Block]=> [un]blockUser:${content.user.suid} currentUser:${userInfo?.suid} currentRoom:${joinedRoom?.room?.id}")
                                // Acts only when the block or unblock names the current user while
                                // a room is joined. The sender's status is updated first, then
                                // both engines leave on either a block or an unblock, and the
                                // cache is emptied only on a block.
                                if (joinedRoom != null && userInfo != null
                                    && content.user.suid == userInfo.suid) {
                                    if (sender != null) {
                                        engineApiProxy.updateUserStatus(null,
                                                sender.suid, isBlock = content.isBlock)
                                    }
                                    leaveRoom(joinedRoom.room)
                                    if (content.isBlock) {
                                        RoomMessageCache.clear()
                                    }
                                }
                            }
                            is AdminContent -> {
                                LiveLogger.logDebug("[Admin]=> [un]adminUser:${content.user.suid} currentUser:${LiveConfig.userInfo?.suid}")
                                val userInfo = LiveConfig.userInfo
                                // An admin change for the current user updates the sender's status
                                // and the user's admin flag without leaving the room.
                                if (userInfo != null && content.user.suid == userInfo.suid) {
                                    if (sender != null) {
                                        engineApiProxy.updateUserStatus(null,
                                                sender.suid, content.isAdmin)
                                    }
                                    userInfo.setAdmin(content.isAdmin)
                                }
                            }
                        }
                    } else {
                        // Such messages stay in the cache and still reach EventBroadcaster, but
                        // they trigger none of the actions above.
                        LiveLogger.logDebug("event is history message! $event")
                    }
                }
                EventBroadcaster.dispatch(event)
            }
        }
    }

    /**
     * Both engines receive this callback at construction, and it tells them apart by comparing the
     * ValueSource with each engine.
     */
    val monitor: ValueCallback = object: ValueCallback {
        override fun onValueUpdated(context: ValueSource, newState: Named2, lastState: Named2, value: Any?) {
            if (context == rtcEngine) {
                val newStateCode = rtcEngine.getRtcStateCode(newState)
                val lastStateCode = rtcEngine.getRtcStateCode(lastState)
                LiveLogger.debug(TAG, "==> RTC State changed [$lastStateCode => $newStateCode]", true)
                // The code is stored before processCause runs, so processCause sees the new RTC
                // state.
                LiveConfig.liveContext.rtcState = newStateCode
                dispatcher.onEvent(StateChangedEvent(newStateCode))
                if (value is Throwable) {
                    LiveLogger.logErrorWithThrowable(TAG, "RTC state changed error!", value)
                    processCause(value)
                }
            } else if (context == imEngine) {
                val newStateCode = imEngine.getImState(newState)
                val lastStateCode = imEngine.getImState(lastState)
                LiveLogger.debug(TAG, "==> IM State changed [$lastStateCode => $newStateCode]", true)
                LiveConfig.liveContext.imState = newStateCode
                // Leaving state 5 for any other code resets the user's admin flag and contribution
                // rank and empties the message cache. Entering or staying in 5 changes none of
                // them.
                if (lastStateCode == 5 && newStateCode != 5) {
                    // clear user room feature
                    LiveLogger.debug(TAG, "==> clear userInfo room feature", true)
                    LiveConfig.userInfo?.setAdmin(false)
                    LiveConfig.userInfo?.setContributionRank(0)
                    RoomMessageCache.clear()
                }
                // Every IM state change reaches consumers as an ImErrorEvent carrying the new
                // code, whether or not an error came with it.
                dispatcher.onEvent(ImErrorEvent(newStateCode))
                if (value is Throwable) {
                    LiveLogger.logErrorWithThrowable(TAG, "IM state changed error!", value)
                    processCause(value)
                }
            }
        }
    }

    /**
     * Only IrreparableException leads to action; null and other throwables are ignored. The
     * branches test, in order, the codes stored by monitor; the log texts name 1 as disconnected
     * and 2 (RTC) or 3 (IM) as connected.
     */
    fun processCause(cause: Throwable?) {
        if (cause is IrreparableException) {
            val rtcState = LiveConfig.liveContext.rtcState
            val imState = LiveConfig.liveContext.imState
            if ((imState == null || imState != 1)
                    && (rtcState != null && rtcState == 1)) {
                // Example: imState 3 with rtcState 1 means RTC is down while IM is not, so IM gets
                // the same message logout sends.
                LiveLogger.debug(TAG, "imState != IM_STATE_DISCONNECTED && rtcState == " +
                        "RTC_STATE_DISCONNECTED", true)
                imEngine.sendMessage(100)
            } else if ((imState != null && imState == 1)
                    && (rtcState == null || rtcState != 1)) {
                // This is the mirror case: IM is down while RTC is not, so RTC gets that message.
                LiveLogger.debug(TAG, "imState == IM_STATE_DISCONNECTED &&" +
                        " rtcState != RTC_STATE_DISCONNECTED", true)
                rtcEngine.sendMessage(100)
            } else if ((imState == null || imState != 3)
                    && (rtcState != null && rtcState == 2)) {
                LiveLogger.debug(TAG, "imState != IM_STATE_CONNECTED &&" +
                        " rtcState == RTC_STATE_CONNECTED", true)

                // RTC is connected without IM being connected, so IM gets the same leave message
                // as in leaveRoom. With no joined room nothing is sent.
                val joinedRoom = LiveConfig.joinedRoom
                joinedRoom?.room?.let {
                    imEngine.sendMessage(2, it)
                }
            }
            else if ((imState != null && imState == 3)
                    && (rtcState == null || rtcState != 2)) {
                // IM is connected without RTC being connected, so RTC gets the leave message. When
                // both are down or both are connected, no branch matches.
                LiveLogger.debug(TAG, "imState == IM_STATE_CONNECTED &&" +
                        " rtcState != RTC_STATE_CONNECTED", true)
                rtcEngine.sendMessage(2)
            }
        }
    }

    /**
     * The dispatcher calls this for matching end and block messages; IM receives the room, RTC
     * receives the message alone.
     */
    fun leaveRoom(roomInfo: Room) {
        LiveLogger.debug("LiveManager", "leaveRoom rtcUid:${LiveConfig.userInfo?.suid} $roomInfo", true)
        imEngine.sendMessage(2, roomInfo)
        rtcEngine.sendMessage(2)
    }

    /**
     * This method will be called when receive kick-offline messages.
     */
    @Synchronized
    fun logout() {
        // This is synchronized on the engine, so two triggers, such as the dispatcher and
        // disconnect, cannot interleave their sends.
        LiveLogger.debug("LiveManager", "logout:${LiveConfig.userInfo?.suid}", true)
        imEngine.sendMessage(100)
        rtcEngine.sendMessage(100)
    }

    /**
     * Created on first use, which comes after the constructor has set dispatcher and monitor; both
     * engines share that same dispatcher and monitor.
     */
    val imEngine by lazy {
        IMEngine(context, imApiProxy, dispatcher, monitor)
    }

    val rtcEngine by lazy {
        RTCEngine(context, rtcApiProxy, dispatcher, monitor)
    }

    companion object {
        private const val TAG = "LiveEngine"
    }

    /** The audio focus is lost for good: the microphone is muted (RTC message 4 with 1). */
    fun pause() {
        rtcEngine.sendMessage(4, 1)
    }

    /** The live manager's disconnect: both engines leave the service ([logout]). */
    fun disconnect() = logout()
}
