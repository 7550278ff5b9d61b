package fm.welvilin.live.model.event.rtc.base

/** The RTC engine's event under the name BroadcasterEventHandler imports; the class stands in app.rtc.event.base. */
typealias RTCEvent = app.rtc.event.base.RtcEvent
