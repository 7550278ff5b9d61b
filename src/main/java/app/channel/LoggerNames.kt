package app.channel

import app.core.events.EventLogger
import app.data.AnalyticsLogger

/*
 * The names the channel, search and discovery screens use for AnalyticsLogger's backend and its
 * daily usage counter: `tracker`, `reporter`, `eventReporter` are its `analytics` (`eventLogger`,
 * `prepareEvent` and `markEvent` are app.data's, in LiveAnalyticsNames.kt).
 */
val AnalyticsLogger.tracker: EventLogger
    get() = analytics

val AnalyticsLogger.reporter: EventLogger
    get() = analytics

val AnalyticsLogger.eventReporter: EventLogger
    get() = analytics
