package app.data

/*
 * The post editor's names for AnalyticsLogger's members (the counter is
 * trackDailyUsageLimit, the backend field is analytics).
 */

/** The daily counter of an event category, under the post editor's name. */
fun AnalyticsLogger.recordCategory(event: String) = trackDailyUsageLimit(event)

/** An event sent to the backend. */
fun AnalyticsLogger.logEvent(event: String, category: String?, action: String?) =
    analytics.logEvent(event, category, action)
