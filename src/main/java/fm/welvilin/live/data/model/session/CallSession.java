package fm.welvilin.live.data.model.session;

import android.os.Looper;

import app.chat.im.IMEngine;
import app.cache.callback.State;
import app.cache.callback.StateMachine;

import fm.welvilin.rtclib.RTCEngine;

import kotlin.Metadata;

@Metadata(d1 = {"\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\t\u0018\u00002\u00020\u0001:\u0003\u000b\f\rB\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000e"}, d2 = {"Lfm/welvilin/live/data/model/session/CallSession;", "Lfm/welvilin/utils/common/state/StateMachine;", "imEngine", "Lfm/welvilin/imlib/IMEngine;", "rtcEngine", "Lfm/welvilin/rtclib/RTCEngine;", "(Lfm/welvilin/imlib/IMEngine;Lfm/welvilin/rtclib/RTCEngine;)V", "getImEngine", "()Lfm/welvilin/imlib/IMEngine;", "getRtcEngine", "()Lfm/welvilin/rtclib/RTCEngine;", "Calling", "Dialing", "Idle", "live_release"}, mv = {1, 1, 16})
public final class CallSession extends StateMachine {

    public final IMEngine imEngine;
    public final RTCEngine rtcEngine;

    @Metadata(d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lfm/welvilin/live/data/model/session/CallSession$Calling;", "Lfm/welvilin/utils/common/state/State;", "(Lfm/welvilin/live/data/model/session/CallSession;)V", "live_release"}, mv = {1, 1, 16})
    public final class Calling extends State {
    }

    @Metadata(d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lfm/welvilin/live/data/model/session/CallSession$Dialing;", "Lfm/welvilin/utils/common/state/State;", "(Lfm/welvilin/live/data/model/session/CallSession;)V", "live_release"}, mv = {1, 1, 16})
    public final class Dialing extends State {
    }

    @Metadata(d1 = {"\0\f\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\b\u0086\u0004\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002\u00a8\u0006\u0003"}, d2 = {"Lfm/welvilin/live/data/model/session/CallSession$Idle;", "Lfm/welvilin/utils/common/state/State;", "(Lfm/welvilin/live/data/model/session/CallSession;)V", "live_release"}, mv = {1, 1, 16})
    public final class Idle extends State {
    }

    public CallSession(IMEngine imEngine, RTCEngine rtcEngine) {
        super("CallSession", Looper.getMainLooper());
        this.imEngine = imEngine;
        this.rtcEngine = rtcEngine;
    }

    public final IMEngine getImEngine() {
        return this.imEngine;
    }

    public final RTCEngine getRtcEngine() {
        return this.rtcEngine;
    }
}
