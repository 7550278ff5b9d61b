package app.channel

import app.core.events.EventLogger
import app.data.AnalyticsLogger

/*
 * The names the channel, search and discovery screens use for AnalyticsLogger's backend and its
 * daily usage counter: `tracker`, `eventLogger`, `reporter`, `eventReporter` are its `analytics`;
 * `prepareEvent` and `markEvent` count an event with `trackDailyUsageLimit`.
 */
val AnalyticsLogger.tracker: EventLogger
    get() = analytics

val AnalyticsLogger.eventLogger: EventLogger
    get() = analytics

val AnalyticsLogger.reporter: EventLogger
    get() = analytics

val AnalyticsLogger.eventReporter: EventLogger
    get() = analytics

fun AnalyticsLogger.prepareEvent(event: String) = trackDailyUsageLimit(event)

fun AnalyticsLogger.markEvent(event: String) = trackDailyUsageLimit(event)
