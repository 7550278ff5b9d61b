/*
 * Runs a live-audio session as a message-driven state machine over an Agora RtcEngine and a
 * LivePlayer. Join and leave requests arrive as messages, and engine or player callbacks arrive as
 * message 10000. Messages move the machine from Disconnected to Connected, then into Joining and
 * Joined for channel rooms, or into Prepare and Playing for rooms of type 1. Joining, Joined,
 * Prepare and Playing are registered under Connected, which handles join and leave messages for
 * all of them and checks currentState to see which child is active. Audio focus is requested on
 * entry to Joining or Prepare and released by resetEngine or disconnectEngine.
 */
package fm.welvilin.rtclib

import android.content.Context
import android.media.AudioManager
import android.os.Message
import android.util.Log
import fm.welvilin.live.model.config.LiveConfig
import fm.welvilin.live.model.data.info.JoinRequest
import fm.welvilin.live.model.data.record.RecordFile
import fm.welvilin.live.model.data.room.Room
import fm.welvilin.live.model.error.IrreparableException
import app.rtc.event.JoinChannelSuccessEvent
import app.rtc.event.LeaveChannelSecondEvent
import app.rtc.event.ErrorEvent
import fm.welvilin.live.model.event.rtc.RTCPlayerErrorEvent
import app.rtc.event.RoleChangedEvent
import app.rtc.event.UserJoinedEvent
import app.rtc.event.UserOfflineEvent
import app.rtc.event.base.RtcEvent
import fm.welvilin.live.model.ext.rtc.ApiProxy
import app.live.log.LiveLogger
import app.live.dispatch.LiveEventConsumer
import fm.welvilin.live.model.mc.JoinException
import app.live.dispatch.JoinInfo
import fm.welvilin.rtclib.player.local.LivePlayer
import app.live.accompaniment.AccompanimentPlayer
import app.live.playlist.AccompanimentPlaylist
import fm.welvilin.rtclib.utils.currentJoinInfo
import fm.welvilin.rtclib.utils.join
import fm.welvilin.rtclib.utils.leave
import fm.welvilin.rtclib.utils.setBroadcasterRole
import app.rtc.events.RtcEventHandler as RTCEventHandler
import app.cache.callback.Named2
import app.cache.callback.ValueCallback
import app.cache.callback.State
import app.cache.callback.StateMachine
import io.agora.rtc.RtcEngine
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale

/**
 * RTC Engine Class.
 * use Agora SDK [RtcEngine]
 */
class RTCEngine constructor(
  val context: Context,

  val proxy: ApiProxy,
  /**
   * 事件消费者
   */
  val dispatcher: LiveEventConsumer,

  stateMonitor: ValueCallback
) : StateMachine(
  "RTCEngine", LiveConfig.engineLooper, stateMonitor
) {

  /**
   * Holds the last audio-focus result from the proxy; it starts at 0, which equals
   * AudioManager.AUDIOFOCUS_NONE, so the release helpers skip the release until a request has been
   * made.
   */
  private var audioFocusState = 0

  /**
   * Agora RTC engine.
   */
  val rtcEngine: RtcEngine by lazy {
    // Created on first use, with rtcEventHandler as the callback target; later code reads
    // currentJoinInfo from this instance, so all join and leave helpers act on the same engine.
    val appId = context.getString(R.string.agora_app_id)
    RtcEngine.create(context, appId, rtcEventHandler).apply {
      setChannelProfile(1)
      setLogFile("/sdcard/agorasdk.log")
      enableAudioVolumeIndication(300, 3)
    }
  }


  /**
   * live player
   */
  private val livePlayerDelegate by lazy {
    // Every event the player reports is posted back into this machine as message 10000, so player
    // callbacks are handled on the machine's own thread like RTC events.
    LivePlayer(
      context
    ) { event ->
      sendMessage(10000, event)
    }
  }

  // StatesManager
  private val disconnectedState = DisconnectedState()
  private val connectedState = ConnectedState()
  private val joiningState = JoiningState()
  private val joinedState = JoinedState()
  private val prepareState = PrepareState()
  private val playingState = PlayingState()

  /**
   * Wraps this machine so that Agora callbacks can be fed in as messages; it is created when
   * rtcEngine is first built.
   */
  private val rtcEventHandler by lazy {
    RTCEventHandler(this)
  }

  /**
   * Any state that is not one of the five listed, including disconnectedState or null, maps to 1.
   */
  fun getRtcStateCode(state: Named2): Int {
    // 1: disconnect
    // 2: connected
    // 3: joining
    // 4: joined
    // 5: prepare
    // 6: play
    return when (state) {
      connectedState -> 2
      joiningState -> 3
      joinedState -> 4
      prepareState -> 5
      playingState -> 6
      else -> 1
    }
  }

  /**
   * Used only in log lines; the fallback gives "Disconnected" for disconnectedState and for any
   * unknown state.
   */
  fun getCurrentRtcStateString(): String {
    return when (currentState) {
      connectedState -> "Connected"
      joiningState -> "Joining"
      joinedState -> "Joined"
      prepareState -> "prepare"
      playingState -> "playing"
      else -> "Disconnected"
    }
  }

  /**
   * disconnected state
   */
  inner class DisconnectedState : State() {
    override fun enter(preState: Named2?, message: Any?) {
      super.enter(preState, message)
    }

    override fun exit(currentState: Named2) {
      super.exit(currentState)
    }

    /**
     * A join (1) or leave (2) moves to Connected and is deferred, so Connected handles the same
     * message again; 100 and event messages are not handled here.
     */
    override fun processMessage(msg: Message): Boolean {
      when (msg.what) {
        1,
        2 -> {
          transitionTo(connectedState)
          deferMessage(msg)
        }
        else -> {
          String.format("Ignore msg:%s", msg.obj?.javaClass).toString()
        }
      }
      return super.processMessage(msg)
    }
  }

  /**
   * Connected state
   */
  inner class ConnectedState : State() {
    override fun enter(preState: Named2?, message: Any?) {
      super.enter(preState, message)
      LiveLogger.debug("RTCEngine", "[Connected] enter..", true)
    }

    override fun exit(currentState: Named2) {
      LiveLogger.debug("RTCEngine", "[Connected] exit..", true)
      super.exit(currentState)
    }

    /**
     * Because the child states are registered under this state, this handler checks currentState
     * to decide whether the player or the RTC channel must be torn down.
     */
    override fun processMessage(msg: Message): Boolean {
      LiveLogger.debug("RTCEngine", "[Connected] processMessage: ${msg.what}..", true)
      when (msg.what) {
        1 -> {
          processJoinRequest(msg)
        }
        // 2 leaves and stays connected, and 100 leaves and drops to Disconnected; both go through
        // transitionTo, so the active child state's exit also runs.
        100,
        2 -> {
          val disconnect = (msg.what == 100)
          val info = rtcEngine.currentJoinInfo
          val state = currentState
          // Player rooms (Prepare or Playing) are stopped through the live player, and channel
          // rooms leave the RTC channel; both paths release audio focus.
          if (state == prepareState || state == playingState) {
            disconnectEngine(this@RTCEngine)
          } else {
            resetEngine(this@RTCEngine)
          }
          if (disconnect) {
            LiveLogger.debug(
              "RTCEngine",
              "[${getCurrentRtcStateString()}] leaveChannel and disconnect: ${info?.roomInfo}",
              true
            )
            transitionTo(disconnectedState)
          } else {
            LiveLogger.debug("RTCEngine", "[${getCurrentRtcStateString()}] leaveChannel: ${info?.roomInfo}", true)
            transitionTo(connectedState)
          }
          return true
        }
        // Events that no child state consumed are forwarded unchanged to the dispatcher.
        10000 -> {
          val event = msg.obj as? RtcEvent
          LiveLogger.debug("RTCEngine", "[Connected] processRtcEvent..event:${event?.action}", true)
          event?.let(dispatcher::onEvent)
          return true
        }
      }
      return super.processMessage(msg)
    }

    /**
     * A request for the room that is already active is dropped. A request for a different room
     * tears down the current one, returns to Connected and defers the request, so the else branch
     * then chooses the new target state.
     */
    private fun processJoinRequest(message: Message) {
      val request = message.obj as? JoinRequest ?: return
      LiveLogger.debug("RTCEngine", "processJoinRequest ${getCurrentRtcStateString()}", true)
      val state = currentState
      when {
        // Compares room ids with the channel's current join info; when no join info exists, the
        // ids differ and the request is replayed.
        state == joiningState || state == joinedState -> {
          val entity = request.room
          val info = rtcEngine.currentJoinInfo
          if (info?.roomInfo?.id != entity.id) {
            resetEngine(this@RTCEngine)
            transitionTo(connectedState)
            deferMessage(message)
          }
        }
        state == prepareState || state == playingState -> {
          val entity = request.room
          val info = (livePlayerDelegate.currentPlayerEngine)?.room
          if (info?.id != entity.id) {
            disconnectEngine(this@RTCEngine)
            transitionTo(connectedState)
            deferMessage(message)
          }
        }
        else -> {
          // The request goes along as the enter message, and both target states reject a missing
          // JoinRequest by returning to Connected.
          transitionTo(
            if (request.room.type == 1) prepareState else joiningState,
            request
          )
        }
      }
    }
  }

  /**
   * Joining state
   */
  inner class JoiningState : State() {
    /**
     * join room request entity
     */
    private var joinRequest: JoinRequest? = null

    /**
     * disposable list
     */
    private var disposables: CompositeDisposable? = null

    /**
     * Delay before the next rejoin; it grows 0 → 5000 → 15000 → 35000 ms, and at 30000 or more the
     * next rejoin gives up.
     */
    private var retryInterval: Long = 0L

    /**
     * True while a token refetch is in flight, so further channel errors do not queue more
     * retries; joinRtcChannel clears it.
     */
    private var rejoining: Boolean = false

    override fun enter(preState: Named2?, message: Any?) {
      super.enter(preState, message)
      disposables = CompositeDisposable()
      if (message is JoinRequest) {
        joinRequest = message
        val request = message
        val room = request.room
        // Any channel left from earlier is left before the new token is requested.
        rtcEngine.leave()
        requestAudioFocus(this@RTCEngine)
        fetchTokenAndRequestJoin(room, false)
        retryInterval = 0L
        LiveLogger.debug("RTCEngine", "[Joining] enter..", true)
      } else {
        LiveLogger.error("RTCEngine", "current join request Not found! please retry! $message")
        transitionTo(connectedState, IrreparableException("current join request INVALID!!"))
      }
    }

    /**
     * Unless the join succeeded, the channel is left and deferred messages are dropped; in every
     * case pending token requests are disposed so their results cannot call joinRtcChannel after
     * this state.
     */
    override fun exit(currentState: Named2?) {
      if (currentState != joinedState) {
        rtcEngine.leave()
        clearDeferMessage()
      }
      disposables?.dispose()
      LiveLogger.debug("RTCEngine", "[Joining] exit..$currentState", true)
      super.exit(currentState)
    }

    override fun processMessage(msg: Message?): Boolean {
      when (msg?.what) {
        10000 -> {
          val event = msg?.obj as? RtcEvent
          LiveLogger.debug("RTCEngine", "[Joining] processRtcEvent..event:${event?.action}", true)
          // join channel success
          if (event is JoinChannelSuccessEvent) {
            // join Info(RoomInfo + RtcToken)
            val info = rtcEngine.currentJoinInfo
            // A success event without join info cannot be used, so the state falls back to
            // Connected.
            if (info == null) {
              transitionTo(connectedState)
            } else {
              transitionTo(joinedState, info)
              // Sent after transitionTo, so message 5 with 1 is handled by JoinedState, which
              // starts recording.
              joinRequest?.let {
                if (it.isRecord) {
                  sendMessage(5, 1)
                }
              }
            }
            return true
          } else if (event is ErrorEvent) {
            LiveLogger.debug(
              "RTCEngine",
              "processRtcErrorEvent: ${event.errorCode} ${RtcEngine.getErrorDescription(event.errorCode)}",
              true
            )
            when (event.errorCode) {
              // Schedules message 1000 after the current retryInterval and replaces any pending
              // one; while a rejoin is running, the error is consumed without a new retry.
              110,
              109 -> {
                if (!rejoining) {
                  removeMessages(1000)
                  sendMessageDelayed(1000, retryInterval)
                }
                return true
              }
              // Leaves and joins again right away with the join info already held, without
              // fetching a new token.
              17 -> {
                rtcEngine.leave()
                val info = rtcEngine.currentJoinInfo
                if (info == null) {
                  LiveLogger.debug("RTCEngine", "currentJoiningRequest is INVALID!! transitionTo connected!", true)
                  transitionTo(connectedState, IrreparableException("currentJoinRequest is INVALID!!"))
                } else {
                  joinRtcChannel(info)
                }
                return true
              }
              else -> {
                // Other errors are fatal only when there is no join info; otherwise false is
                // returned and the error is left unhandled here.
                val info = rtcEngine.currentJoinInfo
                if (info == null) {
                  LiveLogger.debug("RTCEngine", "currentJoiningRequest is INVALID!! transitionTo connected!", true)
                  transitionTo(connectedState, IrreparableException("currentJoinRequest is INVALID!!"))
                  return true
                }
              }
            }
          }
          return false
        }
        /* 重新请求Token*/
        1000 -> {
          LiveLogger.debug("RTCEngine", "rejoin retryInterval:$retryInterval", true)
          removeMessages(1000)
          val info = rtcEngine.currentJoinInfo
          // Example: first retry at 0 ms sets 5000, the second sets 15000, the third sets 35000;
          // the fourth retry finds 35000 ≥ 30000 and returns to Connected, so at most three
          // rejoins are made.
          if (info != null && retryInterval < 30000) {
            retryInterval = retryInterval * 2 + 5000
            val room = info.roomInfo
            if (rejoining) {
              LiveLogger.debug("RTCEngine", "rejoining...", true)
            } else {
              rejoining = true
              rtcEngine.leave()
              fetchTokenAndRequestJoin(room, true)
            }
          } else {
            LiveLogger.debug("RTCEngine", "currentJoiningRequest is INVALID!! transitionTo connected!", true)
            transitionTo(connectedState, IrreparableException("currentJoinRequest is INVALID!!"))
            return true
          }
        }
        // Posted by the token request's error callback at the front of the queue, so the failure
        // is handled before other queued messages; the JoinException becomes the exception's
        // cause.
        1002 -> {
          transitionTo(
            connectedState,
            IrreparableException("join error!", msg?.obj as? JoinException)
          )
        }
        else -> {
        }
      }
      return super.processMessage(msg)
    }

    /**
     * request fetchToken and join RTC Room.
     */
    private fun fetchTokenAndRequestJoin(room: Room, renew: Boolean) {
      // Only the first token is used; the result is delivered on LiveConfig.engineScheduler, and
      // the subscription is kept in disposables so exit can cancel it. renew is false on first
      // entry and true on retries.
      disposables?.add(
        proxy.requestRtcToken(room.id, renew).take(1)
          .map { JoinInfo(it, room) }
          .observeOn(LiveConfig.engineScheduler)
          .subscribe({
            joinRtcChannel(it)
          }, {
            sendMessageAtFrontOfQueue(1002,
              JoinException(room, it)
            )
            LiveLogger.log(Log.DEBUG, "RTCEngine", "fetchTokenAndRequestJoin", it, true)
          })
      )
    }

    /**
     * start join agora rtc channel.
     */
    private fun joinRtcChannel(joinInfo: JoinInfo) {
      val user = LiveConfig.userInfo!!
      // Cleared before joining so that a later channel error can schedule another retry.
      rejoining = false
      rtcEngine.join(joinInfo)
      LiveLogger.debug(
        "RTCEngine",
        "join id:${joinInfo.roomInfo.id} " +
          "suid:${user.suid}",
        true
      )
    }
  }

  /* RTC 通道已经加入,开始设置相关配置, 上传录音文件等 */
  inner class JoinedState : State() {
    private var disposables: CompositeDisposable? = null

    /**
     * 音轨音乐播放器
     */
    private var accompanimentPlayer: AccompanimentPlayer? = null
    /**
     * Taken from the JoinInfo passed by JoiningState and sent with the recording upload on exit.
     */
    private var room: Room? = null

    /**
     * Set when recording starts; exit uploads it once and clears it.
     */
    private var recordFile: RecordFile? = null

    override fun enter(preState: Named2?, message: Any?) {
      super.enter(preState, message)
      disposables = CompositeDisposable()
      // Each join starts with an empty broadcaster set in LiveConfig, which the role and user
      // events below keep up to date.
      LiveConfig.putExtra("extra_broadcaster_users", HashSet<Int>())
      proxy.stop()
      accompanimentPlayer = null
      when (message) {
        is JoinInfo -> {
          room = message.roomInfo
        }
      }
      LiveLogger.debug("RTCEngine", "[Joined] enter..", true)
    }

    /**
     * Leaves the channel and releases focus first, then uploads any recording made in this session
     * and stops accompaniment.
     */
    override fun exit(currentState: Named2?) {
      LiveLogger.debug("RTCEngine", "[Joined] exit..", true)
      resetEngine(this@RTCEngine)
      disposables?.dispose()
      proxy.release()
      recordFile?.also {
        proxy.uploadRecord(it, room)
      }
      recordFile = null
      accompanimentPlayer?.stop()
      accompanimentPlayer = null
      room = null
      super.exit(currentState)
    }

    override fun processMessage(msg: Message): Boolean {
      val request = rtcEngine.currentJoinInfo
      LiveLogger.debug("RTCEngine", "[Joined] processMessage: ${msg.what}..$request", true)
      // Any message that arrives after the join info is gone sends the machine back to Connected,
      // and the message is consumed.
      if (request == null) {
        transitionTo(connectedState)
        return true
      }
      when (msg.what) {
        // A new playlist stops the current accompaniment player and replaces it.
        6 -> {
          val object0 = msg.obj
          if (object0 is AccompanimentPlaylist) {
            accompanimentPlayer?.stop()
            accompanimentPlayer = AccompanimentPlayer(rtcEngine, object0).apply {
              play()
            }
          }
        }
        // Without an accompaniment player, audio mixing is stopped directly on the engine.
        7 -> {
          accompanimentPlayer?.also {
            it.stop()
          } ?: run {
            rtcEngine.stopAudioMixing()
          }
        }
        10000 -> {
          var dispatch = false
          val event = msg.obj as? RtcEvent
          LiveLogger.debug("RTCEngine", "[Joined] processRtcEvent..event:${event?.action}", true)
          when (event) {
            is RoleChangedEvent -> {
              // The local user's suid is added when the event's uid equals 1 and removed
              // otherwise; with no user info, the event is consumed without dispatch.
              val user = LiveConfig.userInfo ?: return true
              val suid = user.suid
              @Suppress("UNCHECKED_CAST")
              val users = LiveConfig
                .getExtra("extra_broadcaster_users") as HashSet<Int>?
              if (event.uid == 1) {
                users?.add(suid)
              } else {
                users?.remove(suid)
              }
              dispatch = true
            }
            is UserJoinedEvent -> {
              @Suppress("UNCHECKED_CAST")
              val users = LiveConfig
                .getExtra("extra_broadcaster_users") as HashSet<Int>?
              users?.add(event.uid)
              dispatch = true
            }
            is UserOfflineEvent -> {
              // A remote user is removed from the set only when isQuit is true; the event is
              // dispatched in both cases.
              @Suppress("UNCHECKED_CAST")
              val users = LiveConfig
                .getExtra("extra_broadcaster_users") as HashSet<Int>?
              if (event.isQuit) {
                users?.remove(event.uid)
              }
              dispatch = true
            }
            is LeaveChannelSecondEvent -> {
              // Example: three paths, index 2, cycle 2, cycleTime 0 → index 3 ≥ 3, so index resets
              // to 0 and cycleTime becomes 1. Without loopback, once cycleTime reaches cycle the
              // index stays at 3 and play() is still called.
              accompanimentPlayer?.also {
                // move to the next track, restarting the playlist while cycles remain
                if (++it.index >= it.playlist.filePaths.size) {
                  val playlist = it.playlist
                  if (playlist.loopback || it.cycleTime < playlist.cycle) {
                    it.index = 0
                    it.cycleTime++
                  }
                }
                LiveLogger.debug(
                  "AccompanimentPlayer",
                  "accompanimentPlayer NEXT: index:${it.index} cycleTime:${it.cycleTime}",
                  true
                )
                it.play()
              }
              // The track change is handled here and not dispatched.
              dispatch = false
            }
            else -> {
              return false
            }
          }
          if (dispatch && event != null) {
            dispatcher.onEvent(event)
          }
          return true
        }
        3 -> {
          // Only arg1 values 0 and 1 change the role; any other value is consumed and ignored.
          if (msg.arg1 == 0 || msg.arg1 == 1) {
            val roleIsBroadcast = msg.arg1 == 1
            rtcEngine.setBroadcasterRole(roleIsBroadcast)
          }
          return true
        }
        4 -> {
          // arg1 of 1 mutes and any other value unmutes; the result is also stored in LiveConfig
          // as "rtc_is_mute".
          val state = msg.arg1 == 1
          rtcEngine.muteLocalAudioStream(state)
          LiveConfig.putExtra("rtc_is_mute", state)
          return true
        }
        5 -> {
          // arg1 of 1 starts recording and 0 stops it; other values are consumed without effect.
          when (msg.arg1) {
            1 -> {
              val liveId = request.roomInfo.liveId
              val path = LiveConfig.recordsDir
              // A plain file in the place of the records folder is deleted so that the folder can
              // be created.
              if (!path.exists()) {
                path.mkdirs()
              } else if (!path.isDirectory) {
                path.delete()
                path.mkdirs()
              }
              val uid = liveId
              val now = Date()
              // Example: liveId 42 gives "live-42-" followed by the eight-digit day stamp and
              // ".wav"; a second recording on the same day for the same live id produces the same
              // name.
              val fileName = StringBuilder()
                .append("live-")
                .append(uid)
                .append('-')
                .append(dateFormat.format(now))
                .append(".wav")
                .toString()
              val session = RecordFile(File(path, fileName), request.roomInfo.name)
              val res =
                rtcEngine.startAudioRecording(
                  session.file.absolutePath,
                  1
                )
              LiveLogger.debug("RTCEngine", "startAudioRecording! file:${session.file.absolutePath} result:$res", true)
              recordFile = session
            }
            // Stopping does not clear recordFile, so the file is still uploaded when the state
            // exits.
            0 -> {
              rtcEngine.stopAudioRecording()
            }
          }
          return true
        }
        8 -> {
          // The speakerphone message is not marked handled and goes on to the parent handler.
          val toggle = if (msg.arg1 == 1) true else false
          rtcEngine.setEnableSpeakerphone(toggle)
        }
      }
      return super.processMessage(msg)
    }
  }

  /**
   * Prepare state
   */
  inner class PrepareState : State() {

    /**
     * For a type-1 room, the room is sent to the live player as message 1, and the player's
     * success or error comes back as message 10000.
     */
    override fun enter(preState: Named2?, message: Any?) {
      super.enter(preState, message)
      when (message) {
        is JoinRequest -> {
          requestAudioFocus(this@RTCEngine)
          livePlayerDelegate.sendMessage(1, message.room)
        }
        // Not found current join request
        else -> {
          LiveLogger.error("RTCEngine", "current join request Not found! please retry! $message")
          transitionTo(connectedState, IrreparableException("current join request INVALID!!"))
        }
      }
    }

    override fun exit(currentState: Named2?) {
      super.exit(currentState)
    }

    override fun processMessage(msg: Message?): Boolean {
      when (msg?.what) {
        10000 -> {
          val event = msg?.obj as? RtcEvent
          LiveLogger.debug("RTCEngine", "[Joining] processRtcEvent..event:${event?.action}", true)
          // join channel success
          return if (event is JoinChannelSuccessEvent) {
            // The success event counts only if the player reports a current room; otherwise the
            // machine falls back to Connected.
            val request = livePlayerDelegate.currentPlayerEngine
            if (request?.room == null) {
              transitionTo(connectedState)
            } else {
              rtcEngine.adjustPlaybackSignalVolume(400)
              transitionTo(playingState)
            }
            true
          } else if (event is RTCPlayerErrorEvent) {
            // A player error ends the attempt and returns to Connected, where the next leave or
            // join uses disconnectEngine only if the state is still Prepare or Playing.
            transitionTo(connectedState)
            true
          } else {
            false
          }
        }
        else -> {
          return super.processMessage(msg)
        }
      }
    }
  }

  /**
   * Marks a room whose player is running; it handles nothing itself, so leave and rejoin requests
   * are handled by ConnectedState through disconnectEngine.
   */
  inner class PlayingState : State() {

    override fun enter(preState: Named2?, message: Any?) {
      super.enter(preState, message)
    }

    override fun exit(currentState: Named2?) {
      super.exit(currentState)
    }

    override fun processMessage(msg: Message?): Boolean {
      return super.processMessage(msg)
    }
  }

  /**
   * Every state except disconnectedState is registered with connectedState as parent; start() runs
   * in the constructor, so the machine is live as soon as the object exists.
   */
  init {
    addState(disconnectedState)

    addState(connectedState)
    addState(joiningState, connectedState)
    addState(joinedState, connectedState)
    addState(prepareState, connectedState)
    addState(playingState, connectedState)

    setInitialState(disconnectedState)
    start()
  }

  companion object {
    /**
     * Day stamp for recording file names, shared by all instances.
     */
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    /* 请求音频焦点 */
    private fun requestAudioFocus(engine: RTCEngine) {
      // If focus is not granted, the machine returns to Connected with an IrreparableException.
      // The caller's next steps still run, because transitionTo is only requested here.
      engine.audioFocusState = engine.proxy.requestAudioFocus()
      if (engine.audioFocusState != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
        LiveLogger.debug("RTCEngine", "request audiofocus error!! please retry!", true)
        engine.transitionTo(engine.connectedState,
          IrreparableException(
            "request audioFocus error!"
          )
        )
      }
    }

    // Leave rtc channel and Reset Engine.
    private fun resetEngine(engine: RTCEngine, callable: (() -> Unit)? = null) {
      // Leaves the RTC channel and releases audio focus if it is held, then runs the optional
      // callback.
      engine.rtcEngine.leave()
      if (engine.audioFocusState != AudioManager.AUDIOFOCUS_NONE) {
        engine.proxy.releaseAudioFocus()
        engine.audioFocusState = AudioManager.AUDIOFOCUS_NONE
      }
      callable?.invoke()
    }

    // Reset the live player and release audio focus.
    private fun disconnectEngine(engine: RTCEngine) {
      // Message 2 to the live player ends player rooms; unlike resetEngine, this does not leave
      // the RTC channel.
      engine.livePlayerDelegate.sendMessage(2)
      if (engine.audioFocusState != AudioManager.AUDIOFOCUS_NONE) {
        engine.proxy.releaseAudioFocus()
        engine.audioFocusState = AudioManager.AUDIOFOCUS_NONE
      }
    }
  }
}
