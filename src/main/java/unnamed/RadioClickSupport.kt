package unnamed

import android.content.Context
import app.core.events.EventLogger
import app.data.AnalyticsLogger
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger
import fm.welvilin.player.PlayerConfig

/** Whether playing now must first ask before streaming over mobile data. */
fun PlayerConfig.needsPlaybackConfirm(context: Context): Boolean = isNeedStreamTips(context)

/** The content logger's analytics logger, under the name the radio click listener reads. */
val ContentEventLogger.eventLogger: AnalyticsLogger
    get() = analyticsLogger

/** The analytics logger's event sink, under the name the radio click listener reads. */
val AnalyticsLogger.tracker: EventLogger
    get() = analytics
