package app.data

import app.core.events.EventLogger

/*
 * The live screens' names for AnalyticsLogger's members (the counter is
 * trackDailyUsageLimit, the backend field is analytics).
 */

/** The backend, under the live screens' field names. */
val AnalyticsLogger.eventLogger: EventLogger get() = analytics
val AnalyticsLogger.mFirebaseAnalytics: EventLogger get() = analytics
val AnalyticsLogger.live: EventLogger get() = analytics

/** The counter, under the live screens' names. */
fun AnalyticsLogger.markEvent(event: String) = trackDailyUsageLimit(event)
fun AnalyticsLogger.prepareEvent(event: String) = trackDailyUsageLimit(event)
fun AnalyticsLogger.onEvent(event: String) = trackDailyUsageLimit(event)

/** An event sent to the backend, with or without a value. */
fun AnalyticsLogger.customEvent(event: String, category: String?, action: String?) =
    analytics.logEvent(event, category, action)
fun AnalyticsLogger.customEvent(event: String, category: String?, action: String?, value: Long) =
    analytics.logEvent(event, category, action, value)

/** `set(event, category, action)`: the backend's logEvent. */
fun EventLogger.set(event: String, category: String?, action: String?) = logEvent(event, category, action)

/** `trackEvent(event, category, action, value)`: the backend's valued logEvent. */
fun EventLogger.trackEvent(event: String, category: String?, action: String?, value: Long) =
    logEvent(event, category, action, value)

/** A valued event whose value is a count (Int). */
fun EventLogger.logEventWithValue(event: String, category: String?, action: String?, value: Int) =
    logEventWithValue(event, category, action, value.toLong())

/** `trackEvent(event)`: the counter (trackDailyUsageLimit). */
fun AnalyticsLogger.trackEvent(event: String) = trackDailyUsageLimit(event)

/*
 * A page whose `eventLogger` is BaseFragment's ContentEventLogger reaches the analytics through
 * it: its analyticsLogger is the app's AnalyticsLogger.
 */
fun fm.welvilin.audio.radio.podcast.data.ContentEventLogger.trackDailyUsageLimit(event: String) =
    analyticsLogger.trackDailyUsageLimit(event)

val fm.welvilin.audio.radio.podcast.data.ContentEventLogger.analytics: EventLogger
    get() = analyticsLogger.analytics
