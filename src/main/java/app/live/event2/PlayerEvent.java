/*
 * Event that pairs a LivePlayerEngine with an error cause, with value equality over both fields.
 * ifEngineMatches lets a listener run a callback only for events raised by its own engine. The
 * one-argument and mask constructors both default the cause to SUCCESS.
 */
package app.live.event2;


import fm.welvilin.live.model.event.rtc.RTCPlayerErrorEvent;
import fm.welvilin.rtclib.player.local.LivePlayerEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PlayerEvent {
    public final LivePlayerEngine engine;
    public final RTCPlayerErrorEvent.ErrorCause cause;

    public PlayerEvent(LivePlayerEngine engine, RTCPlayerErrorEvent.ErrorCause cause) {
        Intrinsics.checkParameterIsNotNull(engine, "engine");
        Intrinsics.checkParameterIsNotNull(cause, "cause");
        this.engine = engine;
        this.cause = cause;
    }

    // When bit 2 of the mask is set, the cause defaults to SUCCESS.
    public PlayerEvent(LivePlayerEngine engine, RTCPlayerErrorEvent.ErrorCause cause, int defaultsMask) {
        // The default is applied before the null check, so with the bit set a null cause is
        // accepted and replaced.
        if ((defaultsMask & 2) != 0) {
            cause = RTCPlayerErrorEvent.ErrorCause.SUCCESS;
        }
        Intrinsics.checkParameterIsNotNull(engine, "engine");
        Intrinsics.checkParameterIsNotNull(cause, "cause");
        this.engine = engine;
        this.cause = cause;
    }

    public final void ifEngineMatches(LivePlayerEngine otherEngine, Function1<? super PlayerEvent, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // areEqual is null-safe: a null otherEngine never matches, because engine is checked
        // non-null at construction.
        if (Intrinsics.areEqual(this.engine, otherEngine)) {
            callback.invoke(this);
        }
    }


    /**
     * Two events are equal when both engine and cause are equal; identity short-circuits to true.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlayerEvent) {
                PlayerEvent playerEvent = (PlayerEvent) obj;
                if (Intrinsics.areEqual(this.engine, playerEvent.engine) && Intrinsics.areEqual(this.cause, playerEvent.cause)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        LivePlayerEngine livePlayerEngine = this.engine;
        int i = 0;
        // Combines as engine hash * 31 + cause hash, matching equals; e.g. engine hash 2 and cause
        // hash 5 give 67.
        int hashCode = (livePlayerEngine != null ? livePlayerEngine.hashCode() : 0) * 31;
        RTCPlayerErrorEvent.ErrorCause errorCause = this.cause;
        if (errorCause != null) {
            i = errorCause.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder newBuilderString = new StringBuilder("PlayerEvent(engine=");
        newBuilderString.append(this.engine);
        newBuilderString.append(", cause=");
        newBuilderString.append(this.cause);
        newBuilderString.append(")");
        return newBuilderString.toString();
    }

    /** An event without a cause (the Kotlin default: SUCCESS). */
    public PlayerEvent(LivePlayerEngine engine) {
        this(engine, RTCPlayerErrorEvent.ErrorCause.SUCCESS);
    }
}
