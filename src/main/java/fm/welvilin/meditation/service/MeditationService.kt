/*
 * Runs the meditation mix as a foreground service. On creation it wires a media session whose
 * play, pause and stop callbacks call MeditationManager, registers MediaActionReceiver with the
 * session's transport controls, and subscribes to the manager's data changes on the main thread.
 * Each change rewrites the session metadata, the playback state and the notification; the service
 * is in the foreground only while some sound plays, keeps its notification when paused, and stops
 * itself once every sound is stopped.
 */
package fm.welvilin.meditation.service

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.lifecycle.ComponentLocator
import fm.welvilin.meditation.manager.DataTrace
import fm.welvilin.meditation.manager.MeditationManager
import fm.welvilin.meditation.utils.MeditationLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Keeps the meditation mix playing in the foreground: a media session whose play, pause and stop
 * (notification buttons, MediaActionReceiver, headsets) drive the MeditationManager, and the
 * notification (MeditationNotificationBuilder) with the sounds that play. It ends when every sound
 * is stopped.
 */
class MeditationService : Service() {
    lateinit var meditationManager: MeditationManager
    lateinit var mediaSession: MediaSessionCompat
    private lateinit var notificationBuilder: MeditationNotificationBuilder
    private lateinit var mediaActionReceiver: MediaActionReceiver
    private var disposable: Disposable? = null
    /**
     * Tracks whether startForeground is in effect, so stopForeground runs once per pause.
     */
    private var foreground = false

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        meditationManager = ComponentLocator.getComponent()!!.meditationManager
        mediaSession = MediaSessionCompat(this, "MeditationService").apply {
            setCallback(object : MediaSessionCompat.Callback() {
                override fun onPlay() = meditationManager.playAll()
                override fun onPause() = meditationManager.pauseAll()
                override fun onStop() = meditationManager.stopAll()
            })
            isActive = true
        }
        notificationBuilder = MeditationNotificationBuilder(this)
        mediaActionReceiver = MediaActionReceiver(this, mediaSession.controller.transportControls)
        mediaActionReceiver.register()
        disposable = meditationManager.observeDataChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ update(it) }, { MeditationLog.e(it, "meditation data error") })
    }

    /**
     * After the system kills it, the service is not recreated; MeditationManager starts it again
     * when a sound next plays.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY

    private fun update(trace: DataTrace) {
        val items = trace.newData.meditationItemList.orEmpty()
        val playing = items.any { it.alive }
        // An empty or missing list also counts as all stopped, since all is true for an empty
        // list.
        if (items.all { it.isStop() }) {
            // true removes the notification along with the foreground status.
            stopForeground(true)
            foreground = false
            stopSelf()
            return
        }
        // Stopped items are left out of the title; for example, A playing, B paused and C stopped
        // give "A · B" and STATE_PLAYING.
        val titles = items.filter { !it.isStop() }.joinToString(" · ") { it.title ?: "" }
        mediaSession.setMetadata(MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, titles)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, titles)
                .build())
        mediaSession.setPlaybackState(PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or PlaybackStateCompat.ACTION_STOP)
                .setState(if (playing) PlaybackStateCompat.STATE_PLAYING else PlaybackStateCompat.STATE_PAUSED, 0, 1f)
                .build())
        val notification = notificationBuilder.buildNotification(mediaSession.sessionToken)
        if (playing) {
            startForeground(MeditationNotificationBuilder.MEDITATION_NOTIFICATION, notification)
            foreground = true
        } else {
            if (foreground) {
                // false keeps the notification, which notify then updates in place with the paused
                // state.
                stopForeground(false)
                foreground = false
            }
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                    .notify(MeditationNotificationBuilder.MEDITATION_NOTIFICATION, notification)
        }
    }

    override fun onDestroy() {
        // The subscription is disposed first, so no update can touch the released session.
        disposable?.dispose()
        mediaActionReceiver.unregister()
        mediaSession.release()
        super.onDestroy()
    }
}
