package app.channel

import app.core.events.EventLogger
import app.data.AnalyticsLogger
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger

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

/*
 * The screens' names for ContentEventLogger's impression logs (source first, then the id and the
 * title): a channel's impression (logChannelEvent, logSubscribe for a channel offered to
 * subscribe) and an episode's (logEpisodeEvent). Each is logged once per source and id in 30 minutes.
 */
fun ContentEventLogger.logChannelEvent(from: String, cid: String?, title: String?) = logChannelImpression(cid, from, title)

fun ContentEventLogger.logSubscribe(from: String, cid: String?, title: String?) = logChannelImpression(cid, from, title)

fun ContentEventLogger.logEpisodeEvent(from: String, eid: String?, title: String?) = logEpisodeImpression(eid, from, title)

/** An episode that starts playing from the source: logged as its click. */
fun ContentEventLogger.logPlay(from: String, eid: String?) = logEpisodeClick(eid, from)
