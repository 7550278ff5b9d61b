/*
 * Extension functions that route an RtcEngine's join, leave and role change, and the lookup of its
 * last join, to RtcEngineManager, passing the engine itself.
 */
package fm.welvilin.rtclib.utils

import app.live.dispatch.JoinInfo
import app.live.playlist.RtcEngineManager
import io.agora.rtc.RtcEngine

/** The channel this process joined last, kept by RtcEngineManager. */
val RtcEngine.currentJoinInfo: JoinInfo?
    get() = RtcEngineManager.currentJoinInfo(this)

fun RtcEngine.join(request: JoinInfo) = RtcEngineManager.join(this, request)

fun RtcEngine.leave() = RtcEngineManager.leave(this)

fun RtcEngine.setBroadcasterRole(isBroadcaster: Boolean) = RtcEngineManager.setRole(this, isBroadcaster)
