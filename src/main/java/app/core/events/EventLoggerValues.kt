package app.core.events

/** The valued event under the name PlaybackInterruptedDialog calls: logEvent(event, category, action, value). */
fun EventLogger.logValueEvent(event: String, category: String?, action: String?, value: Long) =
    logEvent(event, category, action, value)
