/*
 * Supplies ActionBuilder with the pause, play and skip-to-next actions used in the notification.
 * Each action pairs an icon and a label resource with a media pending intent inherited from
 * ActionBuilder. It also holds the platform NotificationManager and a stop intent built by
 * MediaButtonReceiver. It adds a lazily built intent that sends a custom remove action to
 * WelviLinMediaService.
 */
package fm.welvilin.player.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.media.session.PlaybackStateCompat
import android.util.SparseArray
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.actions.ActionBuilder
import fm.welvilin.player.service.WelviLinMediaService

class MediaNotificationBuilder(service: WelviLinMediaService,
                               preferences: PreferencesManager) : ActionBuilder(service, preferences, 1){




  private val platformNotificationManager =
      service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager


  /**
   * Delivers ACTION_STOP as a media button event through MediaButtonReceiver.
   */
  private val stopPendingIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_STOP)


  /**
   * Built on first access; FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent with
   * request code 0 before creating a new one.
   */
  private val removePendingIntent by lazy {
    val intent = Intent(service, WelviLinMediaService::class.java)
    intent.action = "fm.welvilin.player.action.REMOVE_NOTIFICATION"
    PendingIntent.getService(service, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT)
  }




  /**
   * Overrides run during this class's construction, using context and the intents provided by
   * ActionBuilder.
   */
  override val pauseAction = NotificationCompat.Action(R.drawable.wn,
      context.resources.getString(R.string.a17), pauseMediaAction)
  override val playAction = NotificationCompat.Action(R.drawable.wp,
      context.resources.getString(R.string.a2g), playMediaAction)
  override val skipToNextAction = NotificationCompat.Action(R.drawable.a9l,
      context.resources.getString(R.string.acj), skipToNextMediaAction)

  /**
   * Keyed by int and empty at construction.
   */
  private val actions: SparseArray<NotificationCompat.Action> = SparseArray()


}
