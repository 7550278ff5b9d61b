/*
 * Builds the pending intents for a media notification: one opens the main screen, the others send
 * play, pause or skip-to-next commands through the media receiver, tagged with source. The three
 * button properties are open and return null unless overridden.
 */
package fm.welvilin.player.actions

import android.app.PendingIntent
import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PAUSE
import android.support.v4.media.session.PlaybackStateCompat.ACTION_PLAY
import android.support.v4.media.session.PlaybackStateCompat.ACTION_SKIP_TO_NEXT
import android.util.SparseArray
import androidx.core.app.NotificationCompat
import app.deeplink.RouteLauncher
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.player.WelvilinMediaReceiver

open class ActionBuilder(val context: Context, val preferences: PreferencesManager, val source:Int) {
    private val actions = SparseArray<NotificationCompat.Action>()

    /**
     * Created on first access. With FLAG_UPDATE_CURRENT, a matching pending intent already held by
     * the system keeps its identity but takes this intent's extras.
     */
    val activityPendingIntent:PendingIntent by lazy {
        val intent = RouteLauncher.createMainIntent(context)
        PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
    }

    /**
     * Built in the constructor, so context and source must already be usable then.
     */
    val playMediaAction : PendingIntent = buildMediaAction(ACTION_PLAY)

    val pauseMediaAction : PendingIntent = buildMediaAction(ACTION_PAUSE)

    val skipToNextMediaAction : PendingIntent = buildMediaAction(ACTION_SKIP_TO_NEXT)

    /**
     * The notification's pause, play and skip-to-next buttons; a notification builder gives them
     * its icons and labels over the pending intents above.
     */
    open val pauseAction: NotificationCompat.Action?
        get() = null
    open val playAction: NotificationCompat.Action?
        get() = null
    open val skipToNextAction: NotificationCompat.Action?
        get() = null

    @Synchronized
    fun buildMediaAction(playbackAction: Long): PendingIntent {
        return WelvilinMediaReceiver.createMediaButtonIntent(context, playbackAction, source)
    }
}
