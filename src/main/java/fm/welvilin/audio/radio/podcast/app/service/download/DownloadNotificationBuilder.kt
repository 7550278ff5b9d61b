/*
 * Builds the notification shown after episode downloads finish. Its one public method picks the
 * title and text from the finished count, adds a large icon and an accent color, and sets the tap
 * action from the downloadedPendingIntent getter, which opens the main activity aimed at the
 * downloads route.
 */
package fm.welvilin.audio.radio.podcast.app.service.download

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri

import androidx.core.app.NotificationCompat

import app.deeplink.RouteLauncher
import app.data.EpisodeDownloadController as DownloadManager

import javax.inject.Inject
import javax.inject.Singleton

import fm.welvilin.audiobook.radio.podcastz.R

@Singleton
class DownloadNotificationBuilder @Inject constructor(
        val context: Context,
        val downloadManager: DownloadManager) {
    private val platformNotificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    /**
     * Decoded on first access and then kept for the singleton's lifetime.
     */
    private val defaultIcon: Bitmap by lazy {
        BitmapFactory.decodeResource(context.resources, R.drawable.qd)
    }

    /**
     * Returns null for a count of zero or less. A count of 1 gives the single-item text, and a
     * count of 3 gives the plural text formatted with 3.
     */
    fun buildCompletedNotification(count: Int): Notification? {
        val systemDownloadBuilder =
                NotificationCompat.Builder(context, "welvilin_download")
        val resources = context.resources
        var text: String? = null
        var title: String? = null

        if (count > 0) {
            title = resources.getString(R.string.kf)
            text = if (count > 1) {
                resources.getString(R.string.kc, count)
            } else {
                resources.getString(R.string.ke)
            }
        }

        if (title == null || text == null)
            return null
        systemDownloadBuilder.setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setLargeIcon(
                        BitmapFactory.decodeResource(resources, R.drawable.a5t))
                .setContentIntent(downloadedPendingIntent)
                .setSmallIcon(R.drawable.qd)
                .color = Color.argb(0xFF, 245, 91, 35)
        return systemDownloadBuilder.build()
    }

    /**
     * Rebuilt on each read. With request code 0 and FLAG_UPDATE_CURRENT, each new build updates
     * the extras of any matching pending intent.
     */
    private val downloadedPendingIntent: PendingIntent
        get() {
            val intent = RouteLauncher.createMainIntent(context)
            intent.data = Uri.parse("https://podcasts.example/downloads")
            intent.putExtra("from_action", "ntf_downloaded")
            return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
}
