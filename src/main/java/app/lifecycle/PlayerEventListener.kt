/*
 * Turns player callbacks into app-side effects: analytics and crash-report logging, store actions
 * for the playing episode or radio episode, last-played, history and notification cleanup, and
 * server statistics or episode-info reports. The listener holds no state of its own and reads and
 * writes shared fields on host: mStartTime (start of the open play span, -1 when none),
 * sessionStartTime and the session fields, currentEpisode and reportedEpisodeIds. onSourceChanged
 * drives the play/stop pairing: a play event stamps mStartTime and a later stop or status 4 turns
 * it into an elapsed duration. The extension functions at the end supply the per-channel
 * last-played store and the play-audit preview string.
 */
package app.lifecycle

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.data.EPISODE_MAPPER
import app.data.LocalFileSource
import app.data.RADIO_EPISODE_MAPPER
import app.data.REPORT_EPISODE_INFO_MAPPER
import app.data.helpers.EpisodeUtils
import app.inject.PushNotificationHelper
import app.config.remote.getBoolean
import app.deeplink.AppUtils
import fm.welvilin.audio.radio.podcast.data.local.remoteRestrictedDialogTimestamp
import app.playback.player.Episode2
import app.playback.player.PlaybackMarker
import app.playback.player.PlayerListenerAdapter
import k.a.a.a.a.b.a.player.PlayingEpisodeReducer
import app.store.player.PlayingRadioEpisodeReducer
import k.a.a.a.a.b.a.player.TrackListReducer
import app.ui.lifecycle.ActivityTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fm.welvilin.audio.radio.podcast.data.crashlytics.CrashlyticsManager
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode
import fm.welvilin.audio.radio.podcast.ui.main.PlaybackInterruptedDialog
import fm.welvilin.player.PlayerConfig
import fm.welvilin.player.utils.playback.WelviLinPlayerException
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.core.ui.AppPreferences
import app.data.store.EpisodePlayer
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper

class PlayerEventListener(private val host: AppLifecycle) : PlayerListenerAdapter() {
    override fun onWindowChanged(currentStatus: Int, lastStatus: Int) {
        try {
            // Both statuses are stored as a crash-report key so a later crash shows the last
            // transition; the empty catch keeps a reporting failure from stopping the status
            // handling below.
            FirebaseCrashlytics.getInstance().setCustomKey("player_status", "currentStatus:$currentStatus lastStatus:$lastStatus")
        } catch (e: Throwable) {

        }
        when (currentStatus) {
            // Status 1 clears the play-bar-close preference and, on Android P and later, reports
            // the background-restriction state and may show the guide.
            1 -> {
                try {
                    if (host.settingsStore.isShowPlayBarClose()) {
                        host.settingsStore.putBoolean("pref_show_play_bar_close", false)
                    }

                    // Check if app is restricted on Pie+, and show the Background Restriction
                    // guide, if needed. Avoid frequent reminders with a remotely configured interval.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val activityManager = host.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        val restricted = activityManager.isBackgroundRestricted
                        // The flag goes to analytics as a user property whether or not the guide
                        // is shown.
                        val restrictedFlag = if (restricted) "1" else "0"
                        host.eventTracker.analytics.setUserProperty("restricted", restrictedFlag)
                        // The guide needs both a visible top activity and the remote switch;
                        // canShow is logged with the flag, e.g. "1:false" when restricted but no
                        // activity is visible.
                        val canShow = ActivityTracker.INSTANCE.hasVisibleTopActivity() && host.remoteConfig.getBoolean("show_rm_restricted_dialog")
                        host.eventTracker.trackDailyUsageLimit("restricted")
                        host.eventTracker.analytics.logEvent("restricted", "canShow", "${restrictedFlag}:${canShow}")
                        if (canShow) {
                            val curr = System.currentTimeMillis()
                            // Shows at most once per remote interval and only when restricted:
                            // with an interval of 86400000 and a last stamp 3600000 ms ago the gap
                            // is too small and nothing shows. A missing remote config gives 0, so
                            // any nonzero gap passes; abs() treats a stored stamp later than now
                            // like an earlier one.
                            if (Math.abs(curr - host.preferencesManager.remoteRestrictedDialogTimestamp) > (host.remoteConfig.remoteConfig?.getLong("show_rm_restricted_dialog_interval") ?: 0L) && restricted) {
                                ActivityTracker.INSTANCE.topActivity?.let {
                                    PlaybackInterruptedDialog.showBackgroundRestrictedSettingGuide(it, host.eventTracker)
                                    // The timestamp is stamped only when a top activity exists and
                                    // the guide was shown.
                                    host.preferencesManager.remoteRestrictedDialogTimestamp = System.currentTimeMillis()
                                    host.eventTracker.trackDailyUsageLimit("restricted")
                                    host.eventTracker.analytics.logEvent("restricted", "show", "")
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Status 4 ends host playback, closes the open play span with source "end" and clears
            // the current playing episode in the store.
            4 -> {
                host.onPlaybackStopped()
                stopTracking("end")
                host.actionDispatcher.transform(PlayingEpisodeReducer.UpdateCurrentPlayingEpisodeAction(null)).subscribe()
            }
        }
        // Runs after every status, not just 1 and 4, whenever the availability check passes.
        if (AppUtils.isBixbyHomeCardAvailable(host.app)) {
            host.bixbyCardManager.a(host.app, 1)
        }
    }

    /**
     * Codes outside 0..6 match no branch and only reach the log line below.
     */
    override fun onSourceChanged(event: Int, source: String, value: Long) {
        // 0 play, 1 stop, 2 rewind, 3 fast forward, 4 seek, 5 next, 6 previous
        when (event) {
            0 -> onPlaying(source)
            1 -> onPlaybackStopped(source)
            2 -> onSeek(source, "rewind")
            3 -> onSeek(source, "fastforward")
            // Only seek passes the numeric value on; rewind, fast forward, next and previous
            // become named actions without a value.
            4 -> onSeek(source, value)
            5 -> onSeek(source, "next")
            6 -> onSeek(source, "previous")
        }
        // Locale.US keeps the number formatting fixed whatever the device locale, e.g. event 4
        // with value 30000 logs "EV:4" and "VAL:30000".
        host.logger.logTagged("EV", String.format(Locale.US, "EV:%d SRC:%s VAL:%d", event, source, value))
    }

    private fun startTracking() {
        // elapsedRealtime keeps the span independent of wall-clock changes.
        host.mStartTime = SystemClock.elapsedRealtime()
    }

    /**
     * Like stopTracking but also tells host that playback stopped; a stop with no prior play
     * tracks nothing because mStartTime is then -1.
     */
    private fun onPlaybackStopped(source: String?) {
        // Example: play at elapsed 10000 and stop at 25000 tracks "stop" with 15000.
        if (host.mStartTime != -1L) {
            track("stop", source, SystemClock.elapsedRealtime() - host.mStartTime)
        }
        // Resetting to -1 makes a second stop without a new play a no-op for tracking.
        host.mStartTime = -1L
        host.onPlaybackStopped()
    }

    private fun onPlaying(source: String?) {
        // The start is stamped before the play event is tracked.
        startTracking()
        trackStartEvent(source)
    }

    private fun onSeek(source: String?, value: Long) {
        // A value of Long.MIN_VALUE or Long.MAX_VALUE produces no seek event at all.
        if (value != Long.MIN_VALUE && value != Long.MAX_VALUE) {
            track("seek", source, value)
        }
    }

    private fun onSeek(source: String?, value: String) {
        track(value, source)
    }

    /**
     * Logs every non-null error, then, for errors not marked ignored, sends an analytics event and
     * a rate-limited crash report.
     */
    override fun onPlayerError(error: WelviLinPlayerException?) {
        if (error == null) {
            return
        }
        val msg = String.format(Locale.US, "mode:%d error:%s ignored:%s msg:%s eid:%s",
                error.mode,
                error.error,
                error.isIgnored,
                error.message,
                error.eid)
        host.logger.logTagged("ER", msg)
        if (error.isIgnored) {
            return
        }
        try {
            // The error code followed by the cause's simple class name; with no cause the text
            // ends in " : ".
            val errorMsg = error.error.toString() + " : " + (if (error.cause != null) error.cause!!.javaClass.simpleName else "")
            // eid must parse as a long; a non-numeric eid throws here and the catch below drops
            // both the analytics event and the crash report.
            val aid = if (!TextUtils.isEmpty(error.eid)) java.lang.Long.parseLong(error.eid) else 0L

            host.eventTracker.analytics.logEventWithValue("player_stream_error", "err_msg", errorMsg, aid)
            val crashMsg = msg + " : [" + error.message + "]"
            // Only msg goes to the crash log; crashMsg, which adds the bracketed message, becomes
            // the recorded exception's text.
            FirebaseCrashlytics.getInstance().log(msg)
            val curr = System.currentTimeMillis()
            // lastReportTime lives on CrashlyticsManager, not on this listener, so at most one
            // exception is recorded per reportInterval; a negative interval is clamped to 0,
            // letting any change in time through.
            if (Math.abs(curr - CrashlyticsManager.lastReportTime) > CrashlyticsManager.reportInterval.coerceAtLeast(0L)) {
                // Stamped before recording, so the window starts even if recording throws.
                CrashlyticsManager.lastReportTime = curr
                FirebaseCrashlytics.getInstance().recordException(CrashlyticsManager.WelvilinCustomException(crashMsg, error))
            }
        } catch (e: Throwable) {

        }

    }

    /**
     * Ignored until the player is prepared; then ends host's current playback and either updates
     * play time (no episode) or opens a session if none is open.
     */
    override fun onEpisodeChanged(episode: Episode2?) {
        if (!host.welviLinPlayer.isPrepared())
            return

        host.onPlaybackStopped()

        if (episode == null) {
            host.updatePlayTime()
        } else if (host.sessionStartTime == -1L) {
            host.sessionStartTime = SystemClock.elapsedRealtime()
            // The wall-clock start and last-set stamps go to settings, while the session start
            // itself uses elapsedRealtime.
            host.settingsStore.putLong("pref_play_time_start", System.currentTimeMillis())
            host.settingsStore.putLong("pref_play_time_last_set", System.currentTimeMillis())
            host.sessionEid = episode.eid
            host.sessionSource = if (episode.isRadio()) {
                "radio"
            } else {
                val fileUrl = episode.fileUrl
                // A non-radio episode counts as "file" only when fileUrl names an existing path;
                // an empty url or missing file gives "stream".
                if (!TextUtils.isEmpty(fileUrl) && File(fileUrl).exists()) "file" else "stream"
            }
            host.sessionMediaType = if (episode.isVideo()) "v" else "a"
            host.sessionInfo = host.buildSessionInfo(episode)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {

    }

    /**
     * Success handler for the episode-info report; adding the eid makes onEpisodeCompleted skip
     * this episode on later completions.
     */
    private fun onEpisodePrepared(episode: Episode2, o: Any?) {
        host.reportedEpisodeIds.add(episode.eid)
        val et = episode.title
        val duration = episode.duration
        val position = host.welviLinPlayer.getCurrentPosition()
    }

    /**
     * Acts only on oldEpisode; newEpisode is not read.
     */
    override fun onEpisodeSwitched(oldEpisode: Episode2?, newEpisode: Episode2?) {
        if (oldEpisode != null) {
            val isRadio = oldEpisode.isRadio()
            // Radio episodes record only IsRadio:true; others record local-file and video flags,
            // e.g. "EID:e1 CID:c1 IsLocal:true IsVideo:false".
            val origin = if (isRadio) "IsRadio:true" else "IsLocal:${EpisodeUtils.hasLocalFile(oldEpisode)} IsVideo:${oldEpisode.isVideo()}"
            val sb = StringBuilder("EID:${oldEpisode.eid} CID:${oldEpisode.cid} ").append(origin)
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("playback_recently_info", sb.toString())
            } catch (e: Throwable) {

            }
            // Each kind clears the other's slot in the store before setting its own, so only a
            // podcast episode or a radio episode is current at a time.
            if (oldEpisode is Episode) {
                host.actionDispatcher.transform(PlayingRadioEpisodeReducer.RadioEpisodeChangedAction(null)).subscribe()
                host.actionDispatcher.transform(PlayingEpisodeReducer.UpdateCurrentPlayingEpisodeAction(oldEpisode)).subscribe()
                host.actionDispatcher.transform(TrackListReducer.PlayerBinding(host.welviLinPlayer)).subscribe()

                val channel: Channel? = oldEpisode.channel
                // Last-played, history and notification cleanup need both a channel cid and an
                // eid; an episode without them still reaches the audit below.
                if (channel != null && !TextUtils.isEmpty(channel.cid) && !TextUtils.isEmpty(oldEpisode.eid)) {
                    host.storeHelper.lastPlayedStore().put(channel.cid, oldEpisode.eid)
                    host.storeHelper.historyStore.upsert(oldEpisode)
                    val notificationHelper = host.notificationHelper
                    // The id is held as a string per eid; a missing, non-numeric or non-positive
                    // id cancels nothing.
                    val notificationId = PushNotificationHelper.notificationIds[oldEpisode.eid]?.toIntOrNull()
                    val notificationManager = notificationHelper.notificationManager
                    if (notificationManager != null && notificationId != null && notificationId > 0) {
                        notificationManager.cancel(notificationId)
                    }
                }

                // Example: "e1,dalc=1,pib=0" for a downloaded file played in the foreground.
                val preview = host.playlistStore.buildPreview(oldEpisode, "dalc", "pib")
                host.eventTracker.trackDailyUsageLimit("play_audit")
                host.eventTracker.analytics.logEvent("play_audit", "env_preview", preview)
                host.logger.logFormatted("DefaultApplicationLifeCycle", "onUpcomingEpisode:%s", preview)
            } else if (oldEpisode is RadioEpisode) {
                host.actionDispatcher.transform(PlayingEpisodeReducer.UpdateCurrentPlayingEpisodeAction(null)).subscribe()
                host.actionDispatcher.transform(PlayingRadioEpisodeReducer.RadioEpisodeChangedAction(oldEpisode)).subscribe()
            }
        }
    }

    override fun onMarkerReached(episode: Episode2?, marker: PlaybackMarker?) {

    }

    override fun onEpisodeCompleted(episode: Episode2?) {
        // Marks the episode played, then may report its played length, at most once per
        // successfully reported eid.
        if (episode == null) return
        host.markPlayed(episode)
        val position = host.welviLinPlayer.getCurrentPosition()
        // Positions below 0 or above 24 hours are not reported, nor are episodes already in
        // reportedEpisodeIds.
        if (position >= 0 &&
                position <= TimeUnit.HOURS.toMillis(24) &&
                !host.reportedEpisodeIds.contains(episode.eid)) {
            val duration = episode.duration
            // A missing remote config gives a threshold of 0, so any difference at all triggers
            // the report.
            val completionThreshold = host.remoteConfig.remoteConfig?.getLong("threshold_episode_duration")
                    ?: 0L

            // Report when the played length differs from the episode's duration
            val durationMismatch = Math.abs(position - duration) > completionThreshold
            // Example: position 1790, duration 1800 and threshold 5 differ by 10 > 5, so the
            // report is sent.
            if (durationMismatch) {
                val url = episode.url
                var url2 = episode.fileUrl
                // With no local file the source gets null instead of a one-item list.
                var specificUrl = if (!TextUtils.isEmpty(url2)) Collections.singletonList(url2) else null

                // Each Long that LocalFileSource emits becomes one reportEpisodeInfo call on the
                // io scheduler; the disposable goes to host.disposables, and errors hit the empty
                // handler, so a failed report leaves the eid unrecorded and a later completion may
                // try again.
                host.disposables.add(Observable.create(LocalFileSource(specificUrl))
                        .subscribeOn(Schedulers.io())
                        .flatMap({ value: Long ->
                            val mode = if (PlayerConfig.isLocalSource()) "offline" else "online"
                            host.dataManager.welvilinApi.reportEpisodeInfo(url, position, value, mode)
                                    .map(REPORT_EPISODE_INFO_MAPPER)
                        }, false, Int.MAX_VALUE)
                        .subscribe({ onEpisodePrepared(episode, it) }, { }))
            }
        }
    }

    override fun onPlaybackEnded() {

    }

    override fun onWarning(warningCode: Int) {
        // Only warning 1 is handled, and only in the foreground; the first runnable turns off the
        // player's network warning, the second does nothing.
        if (warningCode == 1) {
            if (ActivityTracker.isForeground) {
                val activity = ActivityTracker.INSTANCE.topActivity
                host.playlistStore.showStreamDialog(activity,
                        "use_data_tips",
                        Runnable { host.welviLinPlayer.networkWarning.setEnabled(false) },
                        Runnable {})
            }
        }
    }

    /**
     * Closes the open play span without telling host playback stopped; status 4 calls
     * host.onPlaybackStopped itself beforehand.
     */
    private fun stopTracking(source: String?) {
        if (host.mStartTime != -1L) {
            track("stop", source, SystemClock.elapsedRealtime() - host.mStartTime)
        }
        host.mStartTime = -1L
    }

    private fun trackStartEvent(source: String?) {
        // Codes: -1 not connected, 1 wifi, 4 LTE, 3 or 2 for the listed mobile subtypes, 0 other
        // mobile; other connected types such as ethernet keep -1.
        var network = -1
        val cm = host.app.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        val info = cm.activeNetworkInfo
        if (info != null && info.state == NetworkInfo.State.CONNECTED) {
            when (info.type) {
                ConnectivityManager.TYPE_WIFI -> network = 1
                ConnectivityManager.TYPE_MOBILE -> when (info.subtype) {
                    TelephonyManager.NETWORK_TYPE_LTE -> network = 4
                    TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSPAP, TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD ->
                        //3G
                        network = 3
                    TelephonyManager.NETWORK_TYPE_HSPA, TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_UMTS ->
                        //3G
                        network = 3
                    TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN ->
                        //2G
                        network = 2
                    else -> network = 0
                }
            }
        }
        // The network code is the tracked value for "play".
        track("play", source, network.toLong())
        host.updatePlayTime()

        val episode = host.welviLinPlayer.currentEpisode
        // Identity comparison sends statistics once per new episode object: the same object
        // replayed sends nothing, while an equal but distinct object sends again.
        if (episode !== host.currentEpisode && episode != null) {
            episode.isRadio()
            if (episode is RadioEpisode) {
                // The player state goes as text with the eid; results and errors are both
                // discarded.
                host.dataManager.welvilinApi.playRadioStatistics(host.actionDispatcher.playerStateValue.toString(), episode.eid)
                        .map(RADIO_EPISODE_MAPPER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { })

            } else if (episode is Episode) {
                host.dataManager.welvilinApi.playStatistics(host.actionDispatcher.playerStateValue.toString(), episode.eid)
                        .map(EPISODE_MAPPER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { })
            }
            // Recorded once the request is started, whatever its outcome.
            host.currentEpisode = episode
        }
    }

    /**
     * @param event
     * @param source
     * @param value elapsed time, network type or seek position
     */
    private fun track(event: String, source: String?, value: Long) {
        host.trackPlayback(event, source, value)
    }

    /**
     * @param action
     * @param source
     */
    private fun track(action: String, source: String?) {
        host.trackAction(action, source)
    }
}

// PlayerEventListener's names for what the store helper and the episode player give.

/** Each channel's last played episode (cid -> eid), kept in the app's preferences. */
class LastPlayedStore(private val preferences: AppPreferences?) {

    /**
     * One key per channel, so a later eid for the same cid replaces the earlier one; nothing is
     * written when preferences are null.
     */
    fun put(cid: String, eid: String) {
        preferences?.putString("pref_last_played_eid_$cid", eid)
    }
}

/**
 * Builds a new store on each call; with no component, put does nothing.
 */
fun StoreHelper.lastPlayedStore(): LastPlayedStore = LastPlayedStore(ComponentLocator.getComponent()?.appPreferences)

/**
 * The play audit's preview of how an episode plays: its eid, then [localKey] = 1 when it plays a
 * downloaded file on the device (else 0) and [backgroundKey] = 1 when the app is in the background.
 */
fun EpisodePlayer.buildPreview(episode: Episode, localKey: String, backgroundKey: String): String {
    val fileUrl = episode.fileUrl
    // isFile needs an existing regular file, unlike onEpisodeChanged's exists(), which also
    // accepts a directory.
    val local = !TextUtils.isEmpty(fileUrl) && File(fileUrl).isFile
    val background = !ActivityTracker.isForeground
    return "${episode.eid},$localKey=${if (local) 1 else 0},$backgroundKey=${if (background) 1 else 0}"
}
