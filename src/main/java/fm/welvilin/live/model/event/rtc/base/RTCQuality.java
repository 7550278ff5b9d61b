package fm.welvilin.live.model.event.rtc.base;

/** The RTC engine's quality levels, in the order of its codes 0 to 6. */
public enum RTCQuality {
    UNKNOWN, EXCELLENT, GOOD, POOR, BAD, VERY_BAD, DOWN
}
