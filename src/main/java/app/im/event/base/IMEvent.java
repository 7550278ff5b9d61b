/*
 * Base type for IM events: each subclass passes its IMEventType to this constructor. The
 * constructor throws on null and keeps the value in eventType.
 */
package app.im.event.base;

import fm.welvilin.live.model.event.im.base.IMEventType;

import live.event.base.LiveEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * IM事件
 *
 */
public abstract class IMEvent extends LiveEvent {
    public final IMEventType eventType;

    public IMEvent(IMEventType eventType) {
        Intrinsics.checkParameterIsNotNull(eventType, "eventType");
        this.eventType = eventType;
    }
}
