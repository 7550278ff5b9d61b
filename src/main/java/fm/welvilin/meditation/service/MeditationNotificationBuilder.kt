/*
 * Builds the media notification for MeditationService from a media session token, reading the
 * title, subtitle, playback state and session activity through a MediaControllerCompat. On Android
 * O and later it first creates its low-importance channel if that channel is missing. The play,
 * pause and stop actions are broadcasts limited to the app's own package. Only one of play or
 * pause is attached, chosen by playback state, and that single action is the one shown in compact
 * view.
 */
package fm.welvilin.meditation.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.media.app.NotificationCompat.MediaStyle

import fm.welvilin.audiobook.radio.podcastz.R

class MeditationNotificationBuilder(val service: MeditationService) {

    companion object {
        const val MEDITATION_CHANNEL = "fm.welvilin.meditation.MEDIA"
        const val MEDITATION_NOTIFICATION = 0x301
    }

    private val platformNotificationManager: NotificationManager =
        service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * All three broadcasts share request code 1001, but their intents differ by action, so each
     * one resolves to its own PendingIntent.
     */
    private val stopPendingIntent: PendingIntent = PendingIntent.getBroadcast(
        service,
        1001,
        Intent("fm.welvilin.meditation.action.stop").setPackage(service.packageName),
        PendingIntent.FLAG_CANCEL_CURRENT
    )

    private val playAction: NotificationCompat.Action = NotificationCompat.Action(
        R.drawable.ic_play,
        "play",
        PendingIntent.getBroadcast(
            service,
            1001,
            Intent("fm.welvilin.meditation.action.play").setPackage(service.packageName),
            PendingIntent.FLAG_CANCEL_CURRENT
        )
    )

    private val pauseAction: NotificationCompat.Action = NotificationCompat.Action(
        R.drawable.ic_pause,
        "pause",
        PendingIntent.getBroadcast(
            service,
            1001,
            Intent("fm.welvilin.meditation.action.pause").setPackage(service.packageName),
            PendingIntent.FLAG_CANCEL_CURRENT
        )
    )

    /**
     * The && short-circuits, so meditationChannelExists, which needs API O, is never reached on
     * older devices. Once the channel exists, later builds skip creating it.
     */
    private fun shouldCreateMeditationChannel(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                !meditationChannelExists()
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun meditationChannelExists(): Boolean {
        return platformNotificationManager.getNotificationChannel(MEDITATION_CHANNEL) != null
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createMeditationChannel() {
        val notificationChannel =
            NotificationChannel(MEDITATION_CHANNEL,
                service.getString(R.string.meditation_channel),
                NotificationManager.IMPORTANCE_LOW)
                .apply {
                    description = service.getString(R.string.meditation_description)
                }
        platformNotificationManager.createNotificationChannel(notificationChannel)
    }

    fun buildNotification(sessionToken: MediaSessionCompat.Token): Notification {

        if (shouldCreateMeditationChannel()) {
            createMeditationChannel()
        }

        // RGB_565 stores 2 bytes per pixel instead of the default 4, with no alpha. The icon is
        // decoded again on every build.
        val bitmap: Bitmap?

        val options = BitmapFactory.Options().apply {
            inPreferredConfig = Bitmap.Config.RGB_565
        }
        bitmap = BitmapFactory
            .decodeResource(service.resources, R.drawable.ic_meditation_notification, options)

        // Metadata and playback state are read once, at the time of the call, so the caller must
        // rebuild the notification whenever either changes.
        val controller = MediaControllerCompat(service, sessionToken)
        val mediaMetadata = controller.metadata
        val description = mediaMetadata.description
        val playbackState = controller.playbackState
        val builder = NotificationCompat.Builder(service, MEDITATION_CHANNEL)

        // Buffering counts as playing, so the user sees pause while audio loads. An ongoing
        // notification cannot be swiped away while playback is active.
        if (playbackState.state in arrayOf(STATE_BUFFERING, STATE_PLAYING)) {
            builder.addAction(pauseAction)
            builder.setOngoing(true)
        } else {
            builder.addAction(playAction)
            builder.setOngoing(false)
        }

        // Index 0 in compact view is the single play or pause action added above. The cancel
        // button and the delete intent both send the stop broadcast, so dismissing the
        // notification stops playback.
        val style = MediaStyle()
            .setCancelButtonIntent(stopPendingIntent)
            .setMediaSession(sessionToken)
            .setShowActionsInCompactView(0)
            .setShowCancelButton(true)

        return builder.setContentIntent(controller.sessionActivity)
            .setContentText(description.subtitle)
            .setContentTitle(description.title)
            .setDeleteIntent(stopPendingIntent)
            .setLargeIcon(bitmap)
            .setColorized(true)
            .setOngoing(playbackState.state in arrayOf(STATE_BUFFERING, STATE_PLAYING))
            .setSmallIcon(R.drawable.ic_notification)
            .setOnlyAlertOnce(true)
            .setStyle(style)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()
    }
}
