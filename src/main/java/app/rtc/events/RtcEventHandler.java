package app.rtc.events;

import android.graphics.Rect;
import android.util.SparseArray;

import fm.welvilin.rtclib.RTCEngine;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

import app.live.log.LiveLogger;
import app.rtc.event.AudioQualityEvent;
import app.rtc.event.AudioVolumeEvent;
import app.rtc.event.ConnectionInterruptedEvent;
import app.rtc.event.ErrorEvent;
import app.rtc.event.JoinChannelSuccessEvent;
import app.rtc.event.LeaveChannelEvent;
import app.rtc.event.LeaveChannelSecondEvent;
import app.rtc.event.NetworkQualityEvent;
import app.rtc.event.RoleChangedEvent;
import app.rtc.event.UserJoinedEvent;
import app.rtc.event.UserOfflineEvent;

import app.live.playlist.RtcEngineManager;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0\u0084\u0001\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\t\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\u0007\n\u0002\u0010\n\n\u0002\b\u0005\n\u0002\u0010\u0011\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0016\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\b\u000f\n\u0002\u0018\u0002\n\u0002\b\t\n\u0002\u0010\u0012\n\u0002\b\u0016\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 v2\u00020\u0001:\u0002vwB\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0010\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0006H\u0016J$\u0010\u0011\u001a\u00020\u000f2\u0006\u0010\u0012\u001a\u00020\u00062\b\u0010\u0013\u001a\u0004\u0018\u00010\u00142\b\u0010\u0015\u001a\u0004\u0018\u00010\u0014H\u0016J\u0010\u0010\u0016\u001a\u00020\u000f2\u0006\u0010\u0017\u001a\u00020\u0006H\u0016J\b\u0010\u0018\u001a\u00020\u000fH\u0016J(\u0010\u0019\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010\u001a\u001a\u00020\u00062\u0006\u0010\u001b\u001a\u00020\u001c2\u0006\u0010\u001d\u001a\u00020\u001cH\u0016J\u0010\u0010\u001e\u001a\u00020\u000f2\u0006\u0010\u001f\u001a\u00020\u0006H\u0016J'\u0010 \u001a\u00020\u000f2\u0010\u0010!\u001a\f\u0012\u0006\b\u0001\u0012\u00020#\u0018\u00010\"2\u0006\u0010$\u001a\u00020\u0006H\u0016\u00a2\u0006\u0002\u0010%J\u0012\u0010&\u001a\u00020\u000f2\b\u0010'\u001a\u0004\u0018\u00010(H\u0016J\b\u0010)\u001a\u00020\u000fH\u0016J\u0018\u0010*\u001a\u00020\u000f2\u0006\u0010+\u001a\u00020\u00062\u0006\u0010,\u001a\u00020\u0006H\u0016J\b\u0010-\u001a\u00020\u000fH\u0016J\b\u0010.\u001a\u00020\u000fH\u0016J\b\u0010/\u001a\u00020\u000fH\u0016J\u0010\u00100\u001a\u00020\u000f2\u0006\u00101\u001a\u00020\u0006H\u0016J\u0010\u00102\u001a\u00020\u000f2\u0006\u00103\u001a\u00020\u0006H\u0016J \u00104\u001a\u00020\u000f2\u0006\u00105\u001a\u00020\u00062\u0006\u00106\u001a\u00020\u00062\u0006\u00103\u001a\u00020\u0006H\u0016J\u0018\u00107\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u00103\u001a\u00020\u0006H\u0016J(\u00108\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u00105\u001a\u00020\u00062\u0006\u00106\u001a\u00020\u00062\u0006\u00103\u001a\u00020\u0006H\u0016J(\u00109\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u00105\u001a\u00020\u00062\u0006\u00106\u001a\u00020\u00062\u0006\u00103\u001a\u00020\u0006H\u0016J\"\u0010:\u001a\u00020\u000f2\b\u0010;\u001a\u0004\u0018\u00010\u00142\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u00103\u001a\u00020\u0006H\u0016J\u0010\u0010<\u001a\u00020\u000f2\u0006\u0010\u001a\u001a\u00020\u0006H\u0016J\u0012\u0010=\u001a\u00020\u000f2\b\u0010>\u001a\u0004\u0018\u00010?H\u0016J\u0010\u0010@\u001a\u00020\u000f2\u0006\u0010A\u001a\u00020BH\u0016J\u0012\u0010C\u001a\u00020\u000f2\b\u0010>\u001a\u0004\u0018\u00010DH\u0016J\b\u0010E\u001a\u00020\u000fH\u0016J\b\u0010F\u001a\u00020\u000fH\u0016J\u0010\u0010G\u001a\u00020\u000f2\u0006\u0010H\u001a\u00020BH\u0016J \u0010I\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010J\u001a\u00020\u00062\u0006\u0010K\u001a\u00020\u0006H\u0016J\"\u0010L\u001a\u00020\u000f2\b\u0010;\u001a\u0004\u0018\u00010\u00142\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u00103\u001a\u00020\u0006H\u0016J(\u0010M\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010\u001b\u001a\u00020\u00062\u0006\u0010\u001d\u001a\u00020\u00062\u0006\u0010N\u001a\u00020\u0006H\u0016J\u0018\u0010O\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010A\u001a\u00020BH\u0016J(\u0010P\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010Q\u001a\u00020\u00062\u0006\u0010R\u001a\u00020\u00062\u0006\u00103\u001a\u00020\u0006H\u0016J\u0012\u0010S\u001a\u00020\u000f2\b\u0010>\u001a\u0004\u0018\u00010TH\u0016J(\u0010U\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010\u001b\u001a\u00020\u00062\u0006\u0010\u001d\u001a\u00020\u00062\u0006\u0010N\u001a\u00020\u0006H\u0016J\b\u0010V\u001a\u00020\u000fH\u0016J\u0012\u0010W\u001a\u00020\u000f2\b\u0010>\u001a\u0004\u0018\u00010?H\u0016J\"\u0010X\u001a\u00020\u000f2\b\u0010Y\u001a\u0004\u0018\u00010\u00142\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010Z\u001a\u00020\u0006H\u0016J\"\u0010[\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010\\\u001a\u00020\u00062\b\u0010]\u001a\u0004\u0018\u00010^H\u0016J0\u0010_\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010\\\u001a\u00020\u00062\u0006\u0010\u0012\u001a\u00020\u00062\u0006\u0010`\u001a\u00020\u00062\u0006\u0010a\u001a\u00020\u0006H\u0016J\u001a\u0010b\u001a\u00020\u000f2\b\u0010Y\u001a\u0004\u0018\u00010\u00142\u0006\u0010\u0012\u001a\u00020\u0006H\u0016J\u0012\u0010c\u001a\u00020\u000f2\b\u0010Y\u001a\u0004\u0018\u00010\u0014H\u0016J\u0012\u0010d\u001a\u00020\u000f2\b\u0010e\u001a\u0004\u0018\u00010\u0014H\u0016J\b\u0010f\u001a\u00020\u000fH\u0016J\u0018\u0010g\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010H\u001a\u00020BH\u0016J\u0018\u0010h\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010H\u001a\u00020BH\u0016J\u0018\u0010i\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u00103\u001a\u00020\u0006H\u0016J\u0018\u0010j\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010k\u001a\u00020BH\u0016J\u0018\u0010l\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010k\u001a\u00020BH\u0016J\u0018\u0010m\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u0010R\u001a\u00020\u0006H\u0016J(\u0010n\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u00062\u0006\u00105\u001a\u00020\u00062\u0006\u00106\u001a\u00020\u00062\u0006\u0010o\u001a\u00020\u0006H\u0016J\b\u0010p\u001a\u00020\u000fH\u0016J\u0010\u0010q\u001a\u00020\u000f2\u0006\u0010r\u001a\u00020\u0006H\u0016J\u0010\u0010s\u001a\u00020\u000f2\u0006\u0010t\u001a\u00020uH\u0002R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0014\u0010\u0007\u001a\b\u0012\u0004\u0012\u00020\t0\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0002\u001a\u00020\u0003X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\r\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006x", d2 = {"Lfm/welvilin/rtclib/RTCEventHandler;",
        "Lio/agora/rtc/IRtcEngineEventHandler;", "engine", "Lfm/welvilin/rtclib/RTCEngine;",
        "(Lfm/welvilin/rtclib/RTCEngine;)V", "audioQuality", "", "audioVolumeIndications", "Landroid/util/SparseArray;",
        "Lfm/welvilin/rtclib/RTCEventHandler$VolumeSampling;", "networkQualityChangedTimestamp", "", "networkRxQuality",
        "networkTxQuality", "onActiveSpeaker", "", "uid", "onApiCallExecuted", "error", "api", "", "result",
        "onAudioEffectFinished", "soundId", "onAudioMixingFinished", "onAudioQuality", "quality", "delay", "", "lost",
        "onAudioRouteChanged", "routing", "onAudioVolumeIndication", "speakers", "",
        "Lio/agora/rtc/IRtcEngineEventHandler$AudioVolumeInfo;", "totalVolume",
        "([Lio/agora/rtc/IRtcEngineEventHandler$AudioVolumeInfo;I)V", "onCameraFocusAreaChanged", "rect",
        "Landroid/graphics/Rect;", "onCameraReady", "onClientRoleChanged", "oldRole", "newRole", "onConnectionBanned",
        "onConnectionInterrupted", "onConnectionLost", "onError", "err", "onFirstLocalAudioFrame", "elapsed",
        "onFirstLocalVideoFrame", "width", "height", "onFirstRemoteAudioFrame", "onFirstRemoteVideoDecoded",
        "onFirstRemoteVideoFrame", "onJoinChannelSuccess", "channel", "onLastmileQuality", "onLeaveChannel", "stats",
        "Lio/agora/rtc/IRtcEngineEventHandler$RtcStats;", "onLocalPublishFallbackToAudioOnly", "isFallbackOrRecover",
        "", "onLocalVideoStats", "Lio/agora/rtc/IRtcEngineEventHandler$LocalVideoStats;", "onMediaEngineLoadSuccess",
        "onMediaEngineStartCallSuccess", "onMicrophoneEnabled", "enabled", "onNetworkQuality", "txQuality", "rxQuality",
        "onRejoinChannelSuccess", "onRemoteAudioTransportStats", "rxKBitRate", "onRemoteSubscribeFallbackToAudioOnly",
        "onRemoteVideoStateChanged", "state", "reason", "onRemoteVideoStats",
        "Lio/agora/rtc/IRtcEngineEventHandler$RemoteVideoStats;", "onRemoteVideoTransportStats", "onRequestToken",
        "onRtcStats", "onStreamInjectedStatus", "url", "status", "onStreamMessage", "streamId", "data", "",
        "onStreamMessageError", "missed", "cached", "onStreamPublished", "onStreamUnpublished",
        "onTokenPrivilegeWillExpire", "token", "onTranscodingUpdated", "onUserEnableLocalVideo", "onUserEnableVideo",
        "onUserJoined", "onUserMuteAudio", "muted", "onUserMuteVideo", "onUserOffline", "onVideoSizeChanged",
        "rotation", "onVideoStopped", "onWarning", "warn", "post", "event",
        "Lfm/welvilin/live/model/event/rtc/base/RTCEvent;", "Companion", "VolumeSampling", "rtclib_release"}, mv = {1, 1,
        16})
public final class RtcEventHandler extends IRtcEngineEventHandler {
    public int audioQuality;
    public final SparseArray<VolumeSampling> audioVolumeIndications;
    public final RTCEngine engine;
    public long networkQualityChangedTimestamp;
    public int networkRxQuality;
    public int networkTxQuality;

    /** Per-user smoothed volume and speaking state. */
    public static final class VolumeSampling {
        public long lastSwitchTime;
        public boolean speaking;
        public int smoothedVolume;

        public VolumeSampling(int smoothedVolume) {
            this.smoothedVolume = smoothedVolume;
        }
    }

    public RtcEventHandler(RTCEngine engine) {
        Intrinsics.checkParameterIsNotNull((Object) engine, "engine");
        this.engine = engine;
        this.audioVolumeIndications = new SparseArray<>();
    }

    @Override
    public void onActiveSpeaker(int uid) {
        super.onActiveSpeaker(uid);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onActiveSpeaker] " + uid, true);
    }

    @Override
    public void onApiCallExecuted(int error, String api, String result) {
        super.onApiCallExecuted(error, api, result);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onApiCallExecuted] " + error + ' ' + api + ' ' + result, true);
    }

    @Override
    public void onAudioEffectFinished(int soundId) {
        super.onAudioEffectFinished(soundId);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onAudioEffectFinished] " + soundId, true);
    }

    @Override
    public void onAudioMixingFinished() {
        super.onAudioMixingFinished();
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onAudioMixingFinished]", true);
        LeaveChannelSecondEvent event = new LeaveChannelSecondEvent();
        this.engine.sendMessage(10000, event);
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        super.onAudioQuality(uid, quality, delay, lost);
        if (quality != this.audioQuality) {
            AudioQualityEvent event = new AudioQualityEvent(RtcEngineManager.qualityOf(quality), delay, lost);
            this.engine.sendMessage(10000, event);
            LiveLogger.INSTANCE.debug("RTCEventHandler", "[onAudioQuality] " + uid + ' ' + event.quality + ' ' + delay + ' ' + lost, true);
            this.audioQuality = quality;
        }
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        super.onAudioRouteChanged(routing);
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        boolean speaking;
        super.onAudioVolumeIndication(speakers, totalVolume);
        if (speakers != null) {
            for (IRtcEngineEventHandler.AudioVolumeInfo info : speakers) {
                if (info.volume > 0 || this.audioVolumeIndications.get(info.uid) != null) {
                    VolumeSampling sampling = this.audioVolumeIndications.get(info.uid);
                    if (sampling == null) {
                        sampling = new VolumeSampling(info.volume);
                        this.audioVolumeIndications.put(info.uid, sampling);
                    }
                    // Average the new sample with the previous smoothed volume
                    if (info.volume >= 0) {
                        sampling.smoothedVolume = (sampling.smoothedVolume + info.volume) / 2;
                    }
                    boolean tooSoon = false;
                    if (sampling.smoothedVolume > 85) {
                        speaking = true;
                    } else {
                        speaking = false;
                    }
                    if (speaking != sampling.speaking) {
                        // A speaking user is only reported as silent after 5 seconds
                        if (sampling.speaking) {
                            if (System.currentTimeMillis() - sampling.lastSwitchTime <= 5000) {
                                tooSoon = true;
                            }
                            if (tooSoon) {
                                continue;
                            }
                        }
                        sampling.lastSwitchTime = System.currentTimeMillis();
                        sampling.speaking = speaking;
                        AudioVolumeEvent event = new AudioVolumeEvent(info.uid, speaking, sampling.smoothedVolume);
                        this.engine.sendMessage(10000, event);
                        sampling.smoothedVolume = info.volume;
                        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onAudioVolumeIndication] post!! " + info.uid + ' ' + info.volume + ' ' + sampling.smoothedVolume, false);
                    }
                }
            }
        }
    }

    @Override
    public void onCameraFocusAreaChanged(Rect rect) {
        super.onCameraFocusAreaChanged(rect);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onCameraFocusAreaChanged] " + rect, true);
    }

    @Override
    public void onCameraReady() {
        super.onCameraReady();
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onCameraReady]", true);
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        super.onClientRoleChanged(oldRole, newRole);
        RoleChangedEvent event = new RoleChangedEvent(newRole, oldRole);
        this.engine.sendMessage(10000, event);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onClientRoleChanged] " + oldRole + " => " + newRole, true);
    }

    @Override
    public void onConnectionBanned() {
        super.onConnectionBanned();
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onConnectionBanned]", true);
    }

    @Override
    public void onConnectionInterrupted() {
        super.onConnectionInterrupted();
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onConnectionInterrupted]", true);
        ConnectionInterruptedEvent event = new ConnectionInterruptedEvent();
        this.engine.sendMessage(10000, event);
    }

    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onConnectionLost]", true);
    }

    @Override
    public void onError(int err) {
        super.onError(err);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onError] " + err, true);
        ErrorEvent event = new ErrorEvent(err);
        this.engine.sendMessage(10000, event);
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
        super.onFirstLocalAudioFrame(elapsed);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onFirstLocalAudioFrame] " + elapsed, true);
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        super.onFirstLocalVideoFrame(width, height, elapsed);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onFirstLocalVideoFrame] " + width + ' ' + height + ' ' + elapsed, true);
    }

    @Override
    public void onFirstRemoteAudioFrame(int uid, int elapsed) {
        super.onFirstRemoteAudioFrame(uid, elapsed);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        super.onFirstRemoteVideoFrame(uid, width, height, elapsed);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onFirstRemoteVideoFrame] " + uid + ' ' + width + ' ' + height + ' ' + elapsed, true);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onJoinChannelSuccess(channel, uid, elapsed);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onJoinChannelSuccess] " + channel + ' ' + uid + ' ' + elapsed, true);
        JoinChannelSuccessEvent event = new JoinChannelSuccessEvent(channel, uid, elapsed);
        this.engine.sendMessage(10000, event);
    }

    @Override
    public void onLastmileQuality(int quality) {
        super.onLastmileQuality(quality);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onLastmileQuality] " + quality, true);
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {
        super.onLeaveChannel(stats);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onLeaveChannel] " + stats, true);
        LeaveChannelEvent event = new LeaveChannelEvent();
        this.engine.sendMessage(10000, event);
    }

    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean isFallbackOrRecover) {
        super.onLocalPublishFallbackToAudioOnly(isFallbackOrRecover);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onLocalPublishFallbackToAudioOnly] " + isFallbackOrRecover, true);
    }

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {
        super.onLocalVideoStats(stats);
    }

    @Override
    public void onMediaEngineLoadSuccess() {
        super.onMediaEngineLoadSuccess();
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onMediaEngineLoadSuccess]", true);
    }

    @Override
    public void onMediaEngineStartCallSuccess() {
        super.onMediaEngineStartCallSuccess();
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onMediaEngineStartCallSuccess]", true);
    }

    @Override
    public void onMicrophoneEnabled(boolean enabled) {
        super.onMicrophoneEnabled(enabled);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onMicrophoneEnabled] " + enabled, true);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        super.onNetworkQuality(uid, txQuality, rxQuality);
        long tt = System.currentTimeMillis();
        long delta = tt - this.networkQualityChangedTimestamp;
        // Post on change, or at least every 10 seconds
        if (txQuality != this.networkTxQuality || rxQuality != this.networkRxQuality || delta > 10000) {
            NetworkQualityEvent event = new NetworkQualityEvent(RtcEngineManager.qualityOf(txQuality), RtcEngineManager.qualityOf(rxQuality));
            this.engine.sendMessage(10000, event);
            this.networkQualityChangedTimestamp = tt;
            boolean changed = false;
            if (!(txQuality == this.networkTxQuality && rxQuality == this.networkRxQuality)) {
                this.networkTxQuality = txQuality;
                this.networkRxQuality = rxQuality;
                LiveLogger.INSTANCE.debug("RTCEventHandler", "[onNetworkQuality] " + uid + ' ' + event.txQuality + ' ' + event.rxQuality, true);
                changed = true;
            }
            LiveLogger.INSTANCE.debug("RTCEventHandler", "[onNetworkQuality] " + uid + ' ' + event.txQuality + ' ' + event.rxQuality, changed);
        }
    }

    @Override
    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
        super.onRejoinChannelSuccess(channel, uid, elapsed);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onRejoinChannelSuccess] " + channel + ' ' + uid + ' ' + elapsed, true);
    }

    @Override
    public void onRemoteAudioTransportStats(int uid, int delay, int lost, int rxKBitRate) {
        super.onRemoteAudioTransportStats(uid, delay, lost, rxKBitRate);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onRemoteAudioTransportStats] " + uid + ' ' + delay + ' ' + lost + ' ' + rxKBitRate, true);
    }

    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(int uid, boolean isFallbackOrRecover) {
        super.onRemoteSubscribeFallbackToAudioOnly(uid, isFallbackOrRecover);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onRemoteSubscribeFallbackToAudioOnly] " + uid + ' ' + isFallbackOrRecover, true);
    }

    @Override
    public void onRemoteVideoStateChanged(int uid, int state, int reason, int elapsed) {
        super.onRemoteVideoStateChanged(uid, state, reason, elapsed);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onRemoteVideoStateChanged] " + uid + ' ' + state + ' ' + elapsed, true);
    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {
        super.onRemoteVideoStats(stats);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onRemoteVideoStats] " + stats, true);
    }

    @Override
    public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
        super.onRemoteVideoTransportStats(uid, delay, lost, rxKBitRate);
    }

    @Override
    public void onRequestToken() {
        super.onRequestToken();
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onRequestToken]", true);
    }

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {
        super.onRtcStats(stats);
    }

    @Override
    public void onStreamInjectedStatus(String url, int uid, int status) {
        super.onStreamInjectedStatus(url, uid, status);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onStreamInjectedStatus] " + url + ' ' + uid + ' ' + status, true);
    }

    @Override
    public void onStreamMessage(int uid, int streamId, byte[] data) {
        super.onStreamMessage(uid, streamId, data);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onStreamMessage] " + uid + ' ' + streamId + ' ' + data, true);
    }

    @Override
    public void onStreamMessageError(int uid, int streamId, int error, int missed, int cached) {
        super.onStreamMessageError(uid, streamId, error, missed, cached);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onStreamMessageError] " + uid + ' ' + streamId + ' ' + error + ' ' + missed + ' ' + cached, true);
    }

    @Override
    public void onStreamPublished(String url, int error) {
        super.onStreamPublished(url, error);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onStreamPublished] " + url + ' ' + error, true);
    }

    @Override
    public void onStreamUnpublished(String url) {
        super.onStreamUnpublished(url);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onStreamUnpublished] " + url, true);
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        super.onTokenPrivilegeWillExpire(token);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onTokenPrivilegeWillExpire]", true);
    }

    @Override
    public void onTranscodingUpdated() {
        super.onTranscodingUpdated();
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onTranscodingUpdated]", true);
    }

    @Override
    public void onUserEnableLocalVideo(int uid, boolean enabled) {
        super.onUserEnableLocalVideo(uid, enabled);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onUserEnableLocalVideo] " + uid + ' ' + enabled, true);
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        super.onUserEnableVideo(uid, enabled);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onUserEnableVideo] " + uid + ' ' + enabled, true);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        super.onUserJoined(uid, elapsed);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onUserJoined] " + uid + ' ' + elapsed, true);
        UserJoinedEvent event = new UserJoinedEvent(uid);
        this.engine.sendMessage(10000, event);
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {
        super.onUserMuteAudio(uid, muted);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onUserMuteAudio] " + uid + ' ' + muted, true);
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
        super.onUserMuteVideo(uid, muted);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onUserMuteVideo] " + uid + ' ' + muted, true);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        super.onUserOffline(uid, reason);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onUserOffline] " + uid + ' ' + reason, true);
        UserOfflineEvent event = new UserOfflineEvent(uid, reason);
        this.engine.sendMessage(10000, event);
    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height, int rotation) {
        super.onVideoSizeChanged(uid, width, height, rotation);
    }

    @Override
    public void onVideoStopped() {
        super.onVideoStopped();
    }

    @Override
    public void onWarning(int warn) {
        super.onWarning(warn);
        LiveLogger.INSTANCE.debug("RTCEventHandler", "[onWarning] " + warn + ' ' + RtcEngine.getErrorDescription(warn), true);
    }
}
