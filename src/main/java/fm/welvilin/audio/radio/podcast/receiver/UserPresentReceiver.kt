/*
 * Decides, on each received broadcast, whether to post a reminder about new releases, and posts
 * it. onReceive reads an hour interval and a time window from remote config and compares the
 * interval with the last-shown time held by preferencesManager. It then checks the current time
 * against the window, counts new-release records from storeHelper, builds a notification that
 * opens MainActivity, posts it and logs an analytics event. The last-shown time is the only state
 * carried between broadcasts; it is written on the first broadcast and after each posting attempt.
 */
package fm.welvilin.audio.radio.podcast.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.config.remote.RemoteConfigRepository as RemoteConfig
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.data.store.newrelease.EpisodeNewReleaseLengthCounter
import fm.welvilin.audio.radio.podcast.ui.main.MainActivity
import app.util2.DateTimeUtils
import fm.welvilin.audiobook.radio.podcastz.R
import app.player.util.AppLogger
import javax.inject.Inject
import app.player.audio.radio.podcast.data.store.base.model.RecordList
import fm.welvilin.audio.radio.podcast.data.model.sync.newrelease.NewReleaseRecord
import javax.inject.Singleton

@Singleton
class UserPresentReceiver @Inject constructor(
        val context: Context,
        val storeHelper: StoreHelper,
        val preferencesManager: PreferencesManager,
        val remoteConfig: RemoteConfig,
        val eventLogger: WelviLinEventLogger,
        val debug: Boolean) : BroadcastReceiver() {
    /**
     * Used only for channel lookup and creation, which need the API 26 platform classes; posting
     * goes through the compat manager below.
     */
    private val platformNotificationManager: NotificationManager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(context)
    }

    private val intentFilter: IntentFilter by lazy {
        IntentFilter().apply {
            addAction(Intent.ACTION_USER_PRESENT)
        }
    }

    private var registered = false

    companion object {
        private const val IMP = "user_action"
        private const val IMP_VID = "unlock_push_imp"
        private const val UNLOCK_CHANNEL_ID = "fm.welvilin.podcast.USER_PRESENT"
        /**
         * Splitting this default on the comma yields the same pair as the START and END constants.
         */
        private const val UNLOCK_SHOW_TIME_DEFAULT = "17:00,20:30"
        private const val UNLOCK_SHOW_TIME_DEFAULT_START = "17:00"
        private const val UNLOCK_SHOW_TIME_DEFAULT_END = "20:30"
    }

    /**
     * The context parameter is ignored; every resource and notification call uses the injected
     * context.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.instance.debug("UserPresentReceiver", "UserPresentReceiver onReceive", true)

        // A null config falls back to the defaults: 168 hours and the default window.
        val rc = remoteConfig.remoteConfig
        // interval is configured in hours
        val interval = rc?.getLong("unlock_notice_interval") ?: 168L
        val lastShow = preferencesManager.lastShowUnlockNotice ?: 0L
        val now = System.currentTimeMillis()
        // The multiplication happens in Long; the default 168 hours gives 168 × 3600 × 1000 =
        // 604,800,000 ms, i.e. seven days.
        val needShowWithInterval = (now - lastShow) >= interval * 3600 * 1000
        var needShow = false
        // The first broadcast only stamps the time, so the earliest notice comes one full interval
        // later.
        if (lastShow == 0L) {
            preferencesManager.lastShowUnlockNotice = now
        } else if (needShowWithInterval) {
            var timeConfig = rc?.getString("unlock_notice_time") ?: ""
            if (timeConfig.isBlank()) {
                timeConfig = UNLOCK_SHOW_TIME_DEFAULT
            }
            // time window given as "start,end"
            needShow = try {
                // "17:00,20:30" splits to ["17:00", "20:30"]; a single value such as "18:00" falls
                // back to the defaults, and any parts after the second are ignored.
                val parts = timeConfig.split(",")
                val timeZone = if (parts.size > 1) {
                    Pair(parts[0], parts[1])
                } else {
                    Pair(UNLOCK_SHOW_TIME_DEFAULT_START, UNLOCK_SHOW_TIME_DEFAULT_END)
                }
                DateTimeUtils.isWithinTimeRange(timeZone.first, timeZone.second)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }

        }
        if (needShow) {
            // An existing channel is reused as is, so its name and high importance are set only
            // when it is first created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var mChannel = platformNotificationManager.getNotificationChannel(UNLOCK_CHANNEL_ID)
                if (mChannel == null) {
                    mChannel = NotificationChannel(
                            UNLOCK_CHANNEL_ID, this.context.getString(R.string.user_present_channel_name), NotificationManager.IMPORTANCE_HIGH)
                    mChannel.run { description = this@UserPresentReceiver.context.getString(R.string.user_present_channel_description) }
                    platformNotificationManager.createNotificationChannel(mChannel)
                }

            }
            //fetch episode count
            val lastCount = (storeHelper.newReleaseRecords as RecordList<NewReleaseRecord>).lockInvoke(EpisodeNewReleaseLengthCounter)
            // Caps the number shown in the text: 35 becomes 20, 7 stays 7.
            val showCount = if (lastCount > 20) 20 else lastCount
            var notification: Notification? = null
            // With a count of zero nothing is posted and the last-shown time stays old, so every
            // later broadcast inside the window repeats this check.
            if (showCount > 0) {
                var result: Intent
                var action: PendingIntent
                var builder = NotificationCompat.Builder(this.context, UNLOCK_CHANNEL_ID)

                val icon = BitmapFactory.decodeResource(this.context.resources, R.drawable.unlock_notice_large_icon)
                result = Intent(this.context, MainActivity::class.java)
                // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TOP
                // with SINGLE_TOP reuses a running MainActivity instead of stacking another.
                result.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                result.putExtra("tab", "subscribe")
                result.putExtra("source", "unlock_push")

                // Request code 0 with FLAG_UPDATE_CURRENT makes a matching pending intent take
                // these extras; the same intent serves the tap and the action button.
                action = PendingIntent.getActivity(this.context, 0, result, PendingIntent.FLAG_UPDATE_CURRENT)!!

                notification = builder.setContentIntent(action)
                        .setLargeIcon(icon)
                        .setContentTitle(this.context.getString(R.string.unlock_notice_title))
                        .setContentText(this.context.getString(R.string.unlock_notice_content, showCount))
                        .setSmallIcon(R.drawable.unlock_notice_small_icon)
                        .setAutoCancel(true)
                        .addAction(R.drawable.unlock_notice_action_icon,
                                this.context.resources.getString(R.string.unlock_notice_action),
                                action)
                        .setColor(Color.argb(255, 245, 91, 35))
                        .build()
            }

            if (notification != null) {
                try {
                    // The fixed id 2888 makes each new notice replace the previous one.
                    notificationManager.notify(2888, notification)
                } catch (e: Throwable) {
                    timber.log.Timber.e(e, "showUnlockNotice error!")
                } finally {
                    // Runs even when notify throws, so a failed post still waits a full interval
                    // before the next attempt.
                    preferencesManager.lastShowUnlockNotice = System.currentTimeMillis()
                }

                // Logged even after a failed notify, since the catch above swallows the error.
                eventLogger.analytics.logEvent(IMP, IMP_VID, "")
            }
        }
    }
}
