/*
 * Static helpers around a shared RtcEngine that track one channel session in class-wide state: the
 * client role, when it last changed, and the JoinInfo of the joined channel. join sets the role,
 * configures the engine and records the request only on success; leave uses that record to decide
 * whether to leave. join, setRole and leave are synchronized on the class, so they don't
 * interleave.
 */
package app.live.playlist;

import android.text.TextUtils;

import app.live.dispatch.JoinInfo;
import app.live.log.LiveLogger;

import fm.welvilin.live.model.config.LiveConfig;
import fm.welvilin.live.model.data.info.LiveUserInfo;
import fm.welvilin.live.model.event.rtc.base.RTCQuality;

import io.agora.rtc.RtcEngine;

import kotlin.jvm.internal.Intrinsics;

public final class RtcEngineManager {
    public static int role = 2;
    public static Long roleChangedAt;
    public static JoinInfo joinInfo;


    /**
     * Maps 1 to 6 onto EXCELLENT, GOOD, POOR, BAD, VERY_BAD and DOWN; 0, negatives and anything
     * above 6 give UNKNOWN.
     */
    public static final RTCQuality qualityOf(int i) {
        RTCQuality rtcQuality;
        if (i == 1) {
            rtcQuality = RTCQuality.EXCELLENT;
        } else if (i == 2) {
            rtcQuality = RTCQuality.GOOD;
        } else if (i == 3) {
            rtcQuality = RTCQuality.POOR;
        } else if (i == 4) {
            rtcQuality = RTCQuality.BAD;
        } else if (i != 5) {
            rtcQuality = i != 6 ? RTCQuality.UNKNOWN : RTCQuality.DOWN;
        } else {
            rtcQuality = RTCQuality.VERY_BAD;
        }
        return rtcQuality;
    }

    /**
     * The engine argument is only null-checked; the result is the static joinInfo, shared by every
     * engine.
     */
    public static final JoinInfo currentJoinInfo(RtcEngine rtcEngine) {
        Intrinsics.checkParameterIsNotNull(rtcEngine, "$this$currentJoinInfo");
        return joinInfo;
    }

    public static final synchronized void join(RtcEngine rtcEngine, JoinInfo request) {
        Intrinsics.checkParameterIsNotNull(rtcEngine, "$this$join");
        Intrinsics.checkParameterIsNotNull(request, "request");
        // Without a logged-in user the session record is cleared and no join is attempted.
        LiveUserInfo info = LiveConfig.instance.getUserInfo();
        if (info == null) {
            joinInfo = null;
            return;
        }
        String id = request.roomInfo.getId();
        LiveUserInfo current = LiveConfig.instance.getUserInfo();
        // The user becomes broadcaster only when the room id equals their suid as text; otherwise
        // audience.
        setRole(rtcEngine, TextUtils.equals(id, current != null ? String.valueOf(current.getSuid()) : null));
        rtcEngine.enableWebSdkInteroperability(true);
        rtcEngine.setAudioProfile(2, 0);
        // joinChannel returning 0 means the request was accepted; any other code leaves the
        // previous joinInfo untouched.
        if (rtcEngine.joinChannel(request.rtcToken.getToken(), request.roomInfo.getId(), "Example-Broadcast", info.getSuid()) == 0) {
            joinInfo = request;
        }
    }

    public static final synchronized void setRole(RtcEngine rtcEngine, boolean z) {
        Intrinsics.checkParameterIsNotNull(rtcEngine, "$this$updateRole");
        // Agora's client role values: 1 is broadcaster, 2 is audience, which is also the initial
        // value of role.
        role = z ? 1 : 2;
        LiveUserInfo info = LiveConfig.instance.getUserInfo();
        if (info != null) {
            info.setRole(z);
        }
        roleChangedAt = System.currentTimeMillis();
        LiveLogger liveLogger = LiveLogger.INSTANCE;
        StringBuilder newBuilderString = new StringBuilder("setRole ");
        newBuilderString.append(role);
        newBuilderString.append(" - ");
        newBuilderString.append(roleChangedAt);
        liveLogger.debug("RTCEngine", newBuilderString.toString(), true);
        rtcEngine.setClientRole(role);
    }

    public static final synchronized void leave(RtcEngine rtcEngine) {
        Intrinsics.checkParameterIsNotNull(rtcEngine, "$this$leave");
        // Leaving is skipped when no join was recorded, and joinInfo is cleared afterwards.
        if (joinInfo != null) {
            rtcEngine.leaveChannel();
            joinInfo = null;
        }
    }
}
