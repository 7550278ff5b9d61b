/*
 * Drives a RongIMClient chat-room session as a state machine with four registered states:
 * Disconnected, Connecting, Connected and Joined. SDK callbacks and outside requests become
 * numbered messages that the current state handles. A join or send request while disconnected
 * moves to Connecting, which fetches a token through apiProxy, connects, and defers other messages
 * until a connection result arrives. Connected joins and quits rooms with 60-second timeouts.
 * Joined forwards its room's messages to the dispatcher, sends room and private messages, polls a
 * heartbeat each minute and posts an alive message every 15 minutes.
 * LiveConfig.instance.joinedRoom is the shared current-room record every state checks.
 */
package app.chat.im

import android.content.Context
import android.os.Message as OsMessage
import app.cache.callback.Named2
import app.cache.callback.State
import app.cache.callback.StateMachine
import app.cache.callback.ValueCallback
import app.live.dispatch.LiveEventConsumer
import app.live.im.ImService
import app.live.log.LiveLogger
import app.live.message.UserMessage
import fm.welvilin.imlib.buildIMJoinTimeoutException
import fm.welvilin.imlib.buildIMLoginTimeoutException
import fm.welvilin.imlib.buildRxMsgEvent
import fm.welvilin.imlib.message.ChatroomAdmin
import fm.welvilin.imlib.message.ChatroomAlive
import fm.welvilin.imlib.message.ChatroomBlock
import fm.welvilin.imlib.message.ChatroomCall
import fm.welvilin.imlib.message.ChatroomEnd
import fm.welvilin.imlib.message.ChatroomFollow
import fm.welvilin.imlib.message.ChatroomGift
import fm.welvilin.imlib.message.ChatroomLeave
import fm.welvilin.imlib.message.ChatroomLike
import fm.welvilin.imlib.message.ChatroomShare
import fm.welvilin.imlib.message.ChatroomText
import fm.welvilin.imlib.message.ChatroomUpdate
import fm.welvilin.imlib.message.ChatroomVoiceTags
import fm.welvilin.imlib.message.ChatroomWelcome
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.room.JoinedRoom
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.error.IrreparableException
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.RongIMClient.ConnectionStatusListener
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import live.event.im.action.ActionEvent
import live.event.im.action.ImErrorEvent
import live.event.im.action.PlainActionEvent
import live.event.im.action.RoomActionEvent
import live.event.im.action.RoomFailureEvent
import live.event.im.action.SubActionEvent
import app.im.event.message.content.typed.AliveContent
import java.util.concurrent.TimeUnit

/**
 * The constructor arguments are used only during init and in the stored fields below. The
 * superclass is named "IMEngine", runs on LiveConfig.engineLooper2 and is handed stateMonitor, so
 * every processMessage call below runs on that looper's thread.
 */
class IMEngine(
    context: Context,
    apiProxy: ImService,
    eventDispatcher: LiveEventConsumer,
    stateMonitor: ValueCallback
) : StateMachine("IMEngine", LiveConfig.engineLooper2, stateMonitor),
    RongIMClient.OnReceiveMessageListener,
    ConnectionStatusListener {

    /**
     * Initial state; it is also the target after logout, a failed connect or a reset timeout.
     */
    private val disconnectedState = DisconnectedState()

    /**
     * Active while a token is fetched and RongIMClient.connect is pending; enter resets its
     * reconnect counter.
     */
    private val connectingState = ConnectingState()
    private val connectedState = ConnectedState()
    /**
     * Entered only with a Room whose id matches LiveConfig.instance.joinedRoom; otherwise it falls
     * straight back to connectedState.
     */
    private val joinedState = JoinedState()
    private val rejoiningState = RejoiningState()


    /**
     * Receives every outward event: error, connection-status, received-message and heartbeat
     * events.
     */
    private val dispatcher = eventDispatcher
    /**
     * Property copy of the constructor parameter so the inner state classes can reach it after
     * construction.
     */
    private val apiProxy = apiProxy


    init {
        // The three apiProxy values are read once here and passed to the client before
        // RongIMClient.init, as the code orders it.
        with(apiProxy) {
            val navi = roomId
            val file = token
            val statistic = userId
            try {
                RongIMClient.setServerInfo(navi, file)
                RongIMClient.setStatisticDomain(statistic)
            } catch (throwable: Throwable) {
                // A failure here is logged and swallowed, so init, listener registration and state
                // setup still run.
                LiveLogger.error(TAG, "setServerInfo error! ignore", throwable)
            }
            LiveLogger.debug(TAG, "navi:$navi file:$file statistic:$statistic", true)
        }

        RongIMClient.init(context, "YOUR_RONG_APP_KEY", false)

        // Both listeners only post messages to the state machine, so SDK callbacks never touch
        // state directly.
        RongIMClient.setOnReceiveMessageListener(this)
        RongIMClient.setConnectionStatusListener(this)

        // Each registered content class lets incoming chat-room messages of that type be decoded.
        // A type left out here would not arrive as its typed content in onReceived.
        RongIMClient.registerMessageType(ChatroomLike::class.java)
        RongIMClient.registerMessageType(ChatroomWelcome::class.java)
        RongIMClient.registerMessageType(ChatroomCall::class.java)
        RongIMClient.registerMessageType(ChatroomText::class.java)
        RongIMClient.registerMessageType(ChatroomLeave::class.java)
        RongIMClient.registerMessageType(ChatroomEnd::class.java)
        RongIMClient.registerMessageType(ChatroomFollow::class.java)
        RongIMClient.registerMessageType(ChatroomGift::class.java)
        RongIMClient.registerMessageType(ChatroomUpdate::class.java)
        RongIMClient.registerMessageType(ChatroomAdmin::class.java)
        RongIMClient.registerMessageType(ChatroomBlock::class.java)
        RongIMClient.registerMessageType(ChatroomVoiceTags::class.java)
        RongIMClient.registerMessageType(ChatroomAlive::class.java)
        RongIMClient.registerMessageType(ChatroomShare::class.java)

        addState(disconnectedState)
        addState(connectingState)

        addState(connectedState)
        // joinedState is the only state added with a second argument, connectedState. Joined ends
        // processMessage by calling super.processMessage.
        addState(joinedState, connectedState)

        // start() must come last: the initial state is set only after all states are added.
        setInitialState(disconnectedState)
        start()
    }

    /**
     * Compares ids only. With no joined room the left side is null, so this is false for every
     * room.
     */
    private fun isCurrentRoom(room: Room) =
        LiveConfig.instance.joinedRoom?.room?.id == room.id

    /**
     * Only the joined, connecting and connected states map to their own codes; disconnectedState
     * and anything else map to 1.
     */
    fun getImState(state: Named2) =
        when (state) {
            joinedState -> 5
            connectingState -> 2
            connectedState -> 3
            else -> 1
        }

    /**
     * Posted as 10004. Only ConnectedState acts on it; Connecting defers it and Disconnected logs
     * and drops it.
     */
    override fun onChanged(connectionStatus: ConnectionStatusListener.ConnectionStatus?) {
        LiveLogger.debug(TAG, "==> connection changed:$connectionStatus", true)
        sendMessage(10004, connectionStatus)
    }

    override fun onReceived(message: Message, left: Int): Boolean {
        // With no joined room the begin time is 0, so the filter below passes every message with a
        // non-negative sentTime.
        val roomBeginTime = LiveConfig.instance.joinedRoom?.room?.begin ?: 0L

        LiveLogger.debug(TAG, "==> received message:" +
                "${message.targetId} " +
                "${message.objectName} " +
                "roomBeginTime:${roomBeginTime} " +
                "sentTime:${message.sentTime} " +
                "receivedTime:${message.receivedTime} " +
                "sentStatus:${message.sentStatus} " +
                "receivedStatus:[" +
                "read:${message.receivedStatus.isRead} " +
                "listened:${message.receivedStatus.isListened} " +
                "downloaded:${message.receivedStatus.isDownload} " +
                "multipleReceive:${message.receivedStatus.isMultipleReceive} " +
                "retrieved:${message.receivedStatus.isRetrieved}]", true)
        // 剔除历史消息
        val timestamp = message.sentTime
        // Keeps messages sent up to 20 s before the room began. Example: begin at 1,000,000 ms;
        // sent at 985,000 gives 1,005,000 and is kept; sent at 975,000 gives 995,000 and is
        // dropped.
        if (timestamp + 20 * 1000 >= roomBeginTime) {
            // Handled only in JoinedState; Connecting defers it until a later state.
            sendMessage(10002, message)
        }
        // Returns true for every message, whether forwarded or filtered.
        return true
    }

    //MARK:StateDef

    inner class DisconnectedState : State() {
        override fun enter(from: Named2?, params: Any?) {
            super.enter(from, params)
            // Fires on every entry into this state, including the very first entry at start().
            dispatcher.onEvent(ImErrorEvent(1))
            // Mirrors the state into the shared live context, in step with what getImState returns
            // for this state.
            LiveConfig.instance.liveContext.imState = 1

            LiveLogger.debug(TAG, "Enter Disconnected!", true)
        }

        override fun exit(to: Named2?) {
            LiveLogger.debug(TAG, "Exit Disconnected!", true)
            super.exit(to)
        }

        override fun processMessage(msg: OsMessage): Boolean {
            LiveLogger.debug(TAG, "[Disconnected] processMessage:${msg.what}", true)
            when (msg.what) {
                // 加入房间或发送消息请求
                1, 3 -> {
                    // If userInfo is null the let block is skipped and the request is silently
                    // consumed without connecting.
                    LiveConfig.instance.userInfo?.let { userInfo ->
                        if (!userInfo.isValid()) {
                            // An invalid user also consumes the request, so nothing is queued for
                            // later.
                            return true
                        }
                        transitionTo(connectingState)
                        // Deferred after the transition so the same join or send request is
                        // handled again once a later state takes over.
                        deferMessage(msg)
                    }
                }
                else -> {
                    // Every other code, including 2, 100 and 10004, is dropped while disconnected.
                    LiveLogger.debug(TAG, "processMessage ignore!!! ${msg.obj?.javaClass}", true)
                }
            }
            return true
        }
    }

    inner class ConnectingState : State() {
        @JvmField
        val engine = this@IMEngine

        /**
         * Held so a new attempt or an exit can cancel an outstanding token fetch.
         */
        var connectingDisposable: Disposable? = null

        /** 重连计数 */
        var reconnectCount = 0

        /**
         * Safe to call repeatedly: it first cancels the previous attempt. A nonzero reconnectCount
         * asks apiProxy for the reconnect variant of the token.
         */
        fun requestConnect() {
            val isReconnect = reconnectCount > 0
            LiveLogger.debug(TAG, "requestConnect $reconnectCount ...", true)

            connectingDisposable?.dispose()
            LiveLogger.debug(TAG, "fetchToken", true)
            // If the first fetch fails, a second fetch with isReconnect true is tried before the
            // error consumer runs.
            val tokenSingle = apiProxy.fetchImToken(isReconnect)
                .onErrorResumeNext(apiProxy.fetchImToken(true))
                .subscribeOn(Schedulers.io())


            // Both consumers run on an io thread and only post messages, so the outcome is handled
            // on the state machine thread.
            connectingDisposable = tokenSingle
                .subscribe(Consumer {
                    // reconnectCount is captured by value, so the callback carries the attempt
                    // number current at connect time.
                    RongIMClient.connect(
                        it.token, ImConnectCallback(this@ConnectingState, reconnectCount)
                    )

                    // 连接超时
                    sendMessageDelayed(
                        10000,
                        2,
                        0,
                        buildIMLoginTimeoutException(),
                        CONNECTING_TIME_OUT
                    )
                }, Consumer {
                    // A fetch failure is posted to the front of the queue as result arg1 2,
                    // carrying the throwable as obj.
                    sendMessageAtFrontOfQueue(
                        10000,
                        2,
                        0,
                        it
                    )
                })
        }

        override fun enter(from: Named2?, params: Any?) {
            super.enter(from, params)
            // Each entry starts counting reconnects from zero, so the first fetch is a
            // non-reconnect fetch.
            reconnectCount = 0

            requestConnect()
            // 重置state
            sendMessageDelayed(1000, RESET_CON_STATE_TIME)

            LiveLogger.debug(TAG, "Enter Connecting!", true)
        }

        override fun exit(to: Named2?) {
            LiveLogger.debug(TAG, "Exit Connecting!", true)

            // Cancels a pending token fetch so a late result cannot post into another state.
            connectingDisposable?.dispose()

            // Removing the pending login timeout and reset guard keeps them from firing after the
            // state has been left.
            removeMessages(10000)
            removeMessages(1000)

            // Only on the way to Disconnected are deferred requests dropped and every queued
            // handler message cleared. A move to Connected keeps deferred requests for replay.
            if (to == disconnectedState) {
                clearDeferMessage()
                handler.removeCallbacksAndMessages(null)
            }

            super.exit(to)
        }

        override fun processMessage(msg: OsMessage): Boolean {
            LiveLogger.debug(TAG, "[Connecting] processMessage:${msg.what}", true)
            when (msg.what) {
                // 离开房间，丢弃暂存的消息
                2 -> {
                    // A leave request while connecting drops the join or send requests already
                    // waiting.
                    clearDeferMessage()
                }
                // 重置state
                1000 -> {
                    clearDeferMessage()
                    transitionTo(disconnectedState)
                }
                // 连接结果
                10000 -> {
                    // arg1 1 is success and moves to Connected, where deferred requests are
                    // handled. arg1 2 is failure from a fetch error or the login timeout.
                    if (msg.arg1 == 1) {
                        transitionTo(connectedState)
                    } else if (msg.arg1 == 2) {
                        val msgObj = msg.obj
                        // obj becomes the cause only when it is a Throwable; the login timeout
                        // posts one built by buildIMLoginTimeoutException.
                        val throwThrowable =
                            IrreparableException(
                                "connect to im service error!",
                                if (msgObj is Throwable) msgObj else null
                            )
                        // 连接失败，且不可以恢复的错误，直接退出登录
                        RongIMClient.getInstance().logout()
                        // The exception is passed as transition params; DisconnectedState.enter
                        // ignores params and dispatches ImErrorEvent(1).
                        transitionTo(disconnectedState, throwThrowable)
                        clearDeferMessage()
                    }
                }
                // 重连
                101 -> {
                    // Increments first so requestConnect sees a count above zero and requests a
                    // reconnect token.
                    reconnectCount++

                    requestConnect()
                }
                else -> {
                    LiveLogger.debug(TAG, "==> CONNECTING: deferMessage:${msg.what}", true)
                    // Everything else, including received messages and status changes, waits until
                    // the connection result decides the next state.
                    deferMessage(msg)
                }
            }
            return true
        }
    }

    inner class ConnectedState : State() {
        @JvmField
        val engine = this@IMEngine


        /**
         * True from a join request until a matching 10001 event arrives for the current room. A
         * repeated join for the current room checks it.
         */
        private var joiningRoom: Boolean = false

        /**
         * Leaves a room on two fronts at once: the app server call and the RongIMClient quit.
         * Neither waits for the other. silentMode is only passed on to QuitRoomCallback.
         */
        fun quitRoom(room: Room, silentMode: Boolean = false) {
            val isMyRoom = room.userInfo.suid == LiveConfig.instance.userInfo?.suid
            // The server call chosen depends on whether the room owner's suid equals the logged-in
            // user's suid.
            val singleQuit = if (isMyRoom) {
                apiProxy.connect()
            } else {
                val appServerId = room.id
                apiProxy.sendMessage(appServerId)
            }
                .subscribeOn(Schedulers.io()).retry(1)
            singleQuit.subscribe(LeaveAppServerAction(room), LeaveAppServerErrorConsumer<Any>(room))

            RongIMClient.getInstance()
                .quitChatRoom(room.id, QuitRoomCallback(this, silentMode, room))

            // Arms a code-4 failure for this room after 60 s. It only acts if this room is still
            // the current room when it fires.
            sendMessageDelayed(
                10001,
                RoomFailureEvent(4, room, buildIMJoinTimeoutException()),
                60000L
            )
        }

        fun requestLeave(room: Room?): Boolean {
            // A null room is treated as handled, so callers never fall through to other handling.
            if (room == null) {
                LiveLogger.debug(TAG, "request leave room invalid!", true)
                return true
            }

            LiveLogger.debug(TAG, "requestLeave: ROOM:${room}", true)

            quitRoom(room)

            // Local state is cleared only for the current room; quitting another room leaves
            // joinedRoom untouched.
            if (isCurrentRoom(room)) {
                transitionTo(connectedState)
                LiveConfig.instance.joinedRoom = null
            } else {
                LiveLogger.debug(TAG, "The request to leave[${room.id}] is not the current room:[${LiveConfig.instance.joinedRoom?.room?.id}]", true)
            }

            return true
        }

        override fun enter(from: Named2?, params: Any?) {
            super.enter(from, params)
            LiveLogger.debug(TAG, "Enter Connected!", true)
        }

        override fun exit(to: Named2?) {
            LiveLogger.debug(TAG, "Exit Connected!", true)

            // Pending join or quit timeouts are dropped when leaving this state.
            removeMessages(10001)

            super.exit(to)
        }

        override fun processMessage(msg: OsMessage): Boolean {
            LiveLogger.debug(TAG, "[Connected] processMessage:${msg.what}", true)
            when (msg.what) {
                // 加入房间请求
                1 -> {
                    // A non-Room obj is treated as invalid and only logged.
                    val room = msg.obj as? Room

                    if (room == null) {
                        LiveLogger.debug(TAG, "request room invalid!", true)
                    } else if (isCurrentRoom(room)) {

                        // Repeat join for the current room: while a join is in flight it only
                        // tries to settle in Connected; otherwise it goes to Joined with the room.
                        if (joiningRoom) {
                            tryTransitionTo(connectedState)
                        } else {
                            transitionTo(joinedState, room)
                        }

                    } else {
                        // Joining a different room: any previous room is quit first, then the new
                        // room becomes joinedRoom before the SDK call, so later events can be
                        // matched by id.
                        transitionTo(connectedState)
                        LiveConfig.instance.joinedRoom?.room?.let {
                            quitRoom(it)
                        }
                        joiningRoom = true
                        LiveConfig.instance.joinedRoom = JoinedRoom(room, System.currentTimeMillis())

                        // Joining one's own room, where room.id equals the user's suid as text
                        // (suid 42 and id "42"), passes -1; any other room passes
                        // apiProxy.connectionState.
                        val chatRoomKVInfoOption = if (room.id == LiveConfig.instance.userInfo?.suid?.toString()) {
                            -1
                        } else {
                            apiProxy.connectionState
                        }

                        // The listener is replaced on every join, so only the latest room's
                        // listener stays registered.
                        RongIMClient.setChatRoomActionListener(ChatRoomListener(this, room))
                        RongIMClient.getInstance().joinChatRoom(
                            room.id,
                            chatRoomKVInfoOption,
                            JoinRoomCallback(room, chatRoomKVInfoOption)
                        )
                        // Join timeout: if no success arrives within 60 s, the code-4 event takes
                        // the failure branch in 10001 below.
                        sendMessageDelayed(
                            10001,
                            RoomFailureEvent(
                                4,
                                room,
                                buildIMJoinTimeoutException()
                            ),
                            60000L
                        )
                    }
                    return true
                }
                // 离开房间请求
                2 -> {
                    requestLeave(msg.obj as? Room)
                    return true
                }
                // 发送消息或信令，进入房间后再处理
                3, 4 -> {
                    // Room messages and signals wait until Joined handles them.
                    deferMessage(msg)
                }
                // 断开连接请求
                100 -> {
                    // Leaves the current room first, if any, so the server and SDK quit calls are
                    // made before logout.
                    requestLeave(LiveConfig.instance.joinedRoom?.room)
                    RongIMClient.getInstance().logout()

                    dispatcher.onEvent(ImErrorEvent(1))

                    transitionTo(disconnectedState)
                }
                // 房间事件或加入超时
                10001 -> {
                    val event = msg.obj

                    if (event is RoomFailureEvent) {
                        LiveLogger.debug(TAG, "[Connected] IMRoomEvent:${event.code}", true)

                        val currentJoinedRoomId = LiveConfig.instance.joinedRoom?.room?.id

                        // Events for any room other than the current one are ignored and leave
                        // joiningRoom unchanged.
                        if (currentJoinedRoomId != event.roomInfo.id) {
                            LiveLogger.debug(TAG, "[Connected] ISN'T current joined room! currentJoinedRoomId:${currentJoinedRoomId} eventRoomId:${event.roomInfo.id}", true)
                            return true
                        }

                        when (event.code) {
                            // Code 2 is the join success: remaining timeouts are cancelled before
                            // entering Joined with that room.
                            2 -> {
                                removeMessages(10001)
                                val state = transitionTo(joinedState, event.roomInfo)

                                if (state == joinedState) {
                                    LiveLogger.debug(TAG, "[Connected] already joinedState! dispatch IMStateEvent for App", true)
                                }
                            }
                            else -> {
                                // Any other code, including the code-4 timeout, drops back to
                                // Connected with the event's error and clears joinedRoom.
                                LiveLogger.debug(TAG, "[${currentState}] error! currentJoinedRoomId:${currentJoinedRoomId} eventRoomId:${event.roomInfo.id}", true)
                                transitionTo(connectedState, event.error)
                                LiveConfig.instance.joinedRoom = null
                            }
                        }
                        // Reached for both outcomes, ending the join-in-flight window.
                        joiningRoom = false
                    }
                }
                // 连接状态变化
                10004 -> {
                    val connectionStatus = msg.obj as? ConnectionStatusListener.ConnectionStatus

                    if (connectionStatus != null) {
                        // 按 ConnectionStatus 的序号分发
                        when (connectionStatus.ordinal) {
                            3 -> {
                                dispatcher.onEvent(PlainActionEvent())
                            }
                            4 -> {
                                dispatcher.onEvent(ActionEvent())
                            }
                            6 -> {
                                dispatcher.onEvent(SubActionEvent())
                            }
                        }
                    }
                }
            }
            // Messages with no early return, including 3, 4, 100, 10001 and 10004, are also passed
            // to the base State.
            return super.processMessage(msg)
        }
    }

    inner class JoinedState : State() {

        /**
         * Room this state is bound to. Set on a valid enter and cleared on exit to another state;
         * sends and message filtering depend on it.
         */
        private var joinedRoom: Room? = null

        /**
         * Held so a re-entry or an exit can stop the heartbeat polling.
         */
        private var heartbeatDisposable: Disposable? = null

        /**
         * 检测重连次数
         */
        private var detectErrorCount = HEARTBEAT_DETECT_ERROR_COUNT

        fun sendMessageInternal(msgContent: MessageContent) {
            // Without a bound room the content is not sent, and the engine moves back to
            // Connected.
            if (joinedRoom == null) {
                transitionTo(connectedState)
            }

            joinedRoom?.let {
                val sendMessage =
                    Message.obtain(it.id, Conversation.ConversationType.CHATROOM, msgContent)
                // The callback only logs, so send failures never change state or reach the
                // dispatcher.
                RongIMClient.getInstance()
                    .sendMessage(sendMessage, null, null, object : IRongCallback.ISendMessageCallback {
                        override fun onAttached(message: Message) {
                            LiveLogger.debug(TAG, "sendMessage onAttached! $message", true)
                        }

                        override fun onSuccess(message: Message) {
                            LiveLogger.debug(TAG, "sendMessage success!", true)
                        }

                        override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
                            LiveLogger.debug(TAG, "sendMessage error! errorCode:$errorCode", true)
                        }
                    })
            }
        }

        override fun enter(from: Named2?, params: Any?) {
            super.enter(from, params)
            LiveLogger.debug(TAG, "Enter Joined!", true)

            // Rejects non-Room params and rooms that no longer match the shared joinedRoom,
            // returning to Connected instead.
            if (params !is Room ||
                LiveConfig.instance.joinedRoom?.room?.id != params.id) {
                LiveLogger.debug(TAG, "Enter Joined error! current room is null!", true)
                transitionTo(connectedState)
                return
            } else if (from == this && joinedRoom?.id == params.id) {
                return
            }

            joinedRoom = params
            // apiProxy gets the room id here and an empty string on exit.
            apiProxy.setUserId(params.id)


            heartbeatDisposable?.dispose()
            // First poll after 1 s, then every 60 s. Ticks are dropped when downstream lags, and
            // each tick fetches the count on an io thread.
            heartbeatDisposable = Flowable.interval(1, 60, TimeUnit.SECONDS)
                .onBackpressureDrop()
                .flatMap({
                    apiProxy.getUnreadCount(params.id)
                        .toFlowable(BackpressureStrategy.DROP)
                        .subscribeOn(Schedulers.io())
                        .onErrorReturnItem(-1)
                }, Flowable.bufferSize())
                .subscribe({
                    LiveLogger.debug(TAG, "heartbeat $it", true)
                    // A count of 0 maps to 1 and any other result, including -1 from an error,
                    // maps to -1.
                    sendMessage(10005, if (it == 0) 1 else -1)

                }, { LiveLogger.error(TAG, "heartbeat error!", it) })

            // 15分钟上报
            sendMessageDelayed(5, ANCHOR_ALIVE_TIME)
        }

        override fun exit(to: Named2?) {

            LiveLogger.debug(TAG, "Exit Joined!", true)

            // Self-transitions skip cleanup, matching the early return in enter, so the room
            // binding survives them.
            if (to != this) {
                apiProxy.setUserId("")
                joinedRoom = null

                heartbeatDisposable?.dispose()

                // Shared extras in LiveConfig are cleared whenever the joined state is really
                // left.
                LiveConfig.instance.clearExtras()

                removeMessages(5)
            }
            super.exit(to)
        }

        override fun processMessage(msg: OsMessage): Boolean {
            LiveLogger.debug(TAG, "[Joined] processMessage:${msg.what} ${msg.obj?.javaClass}", true)

            when (msg.what) {
                // 发送信令
                4 -> {
                    val userInfo = msg.obj

                    // Only UserMessage objects are sent, as private conversations addressed by the
                    // user's suid as text; other objects are dropped.
                    if (userInfo is UserMessage) {
                        val msg =
                            Message.obtain(
                                userInfo.user.suid.toString(),
                                Conversation.ConversationType.PRIVATE,
                                userInfo.content
                            )
                        RongIMClient.getInstance()
                            .sendMessage(msg, null, null, SignalSendCallback())
                    }
                    return true
                }
                // 发送房间消息
                3 -> {
                    // Non-MessageContent objects are ignored but still reported handled.
                    msg.obj.let {
                        if (it is MessageContent) {
                            sendMessageInternal(it)
                        }
                    }
                    return true
                }
                // 收到消息
                10002 -> {
                    // A non-Message obj returns false without reaching the base State.
                    val message = msg.obj as? Message ?: return false

                    LiveLogger.debug(TAG, "processMessageEvent event:${message.conversationType} ${message.targetId}", true)

                    // Only chat-room messages are checked against the bound room; private and
                    // other conversation types always go to the dispatcher.
                    if (message.conversationType == Conversation.ConversationType.CHATROOM &&
                        message.targetId != joinedRoom?.id
                    ) {
                        LiveLogger.debug(TAG, "The message is Not joinedRoom!! targetID:${message.targetId} currentId:${joinedRoom?.id}", true)
                        return true
                    }
                    dispatcher.onEvent(buildRxMsgEvent(message))
                    return true
                }
                // 心跳检测结果
                10005 -> {
                    when (msg.arg1) {
                        -1 -> {
                            // Only -1 and 1 change the counter; other arg1 values leave it as is.
                            detectErrorCount--
                        }
                        1 -> {
                            detectErrorCount = HEARTBEAT_DETECT_ERROR_COUNT
                        }
                    }

                    LiveLogger.debug(TAG, "current heartbeat detect count:$detectErrorCount", true)

                    // Fires only at exactly zero. From 5, five failures in a row dispatch once; a
                    // sixth takes it to -1 without another event until a success resets it.
                    if (detectErrorCount == 0) {
                        dispatcher.onEvent(RoomActionEvent())
                    }
                }
                // 定时发送存活消息
                5 -> {
                    val chatroomAliveContent =
                        AliveContent(System.currentTimeMillis())
                    // The sender is the current userInfo, which may be null.
                    chatroomAliveContent.sender = LiveConfig.instance.userInfo
                    sendMessageInternal(ChatroomAlive(chatroomAliveContent))
                    // Re-arming after each send keeps alive messages repeating every 15 minutes
                    // until exit removes message 5.
                    sendMessageDelayed(5, ANCHOR_ALIVE_TIME)
                }
            }

            // Every message, handled or not, except those with an early return, is also passed to
            // the base State.
            return super.processMessage(msg)
        }
    }


    /**
     * Joining中间状态，无业务逻辑
     */
    inner class RejoiningState : State() {
        /**
         * Each override only calls the base State, so this state adds no behaviour of its own.
         */
        override fun enter(from: Named2?, params: Any?) {
            super.enter(from, params)
        }

        override fun exit(to: Named2?) {
            super.exit(to)
        }

        override fun processMessage(msg: OsMessage?): Boolean {
            return super.processMessage(msg)
        }

    }

    companion object {
        private const val TAG = "IMEngine"
        /**
         * Login timeout after a token is obtained: 60,000 ms.
         */
        private const val CONNECTING_TIME_OUT = 60000L
        /**
         * Overall connecting limit before a forced return to Disconnected: 180,000 ms.
         */
        private const val RESET_CON_STATE_TIME = 180000L
        /**
         * Number of heartbeat failures in a row that triggers RoomActionEvent.
         */
        private const val HEARTBEAT_DETECT_ERROR_COUNT = 5
        /**
         * Alive message period: 900,000 ms, which is 15 minutes.
         */
        private const val ANCHOR_ALIVE_TIME = 900000L
    }

}
