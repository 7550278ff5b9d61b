/*
 * Turns broadcasts with three custom action strings into play, pause and stop calls on the given
 * transport controls. getPendingIntentForMediaAction builds the broadcast that carries one of
 * these actions, limited to this app's package. The receiver hears nothing until register is
 * called. A flag turns repeated register or unregister calls into no-ops.
 */
package fm.welvilin.meditation.service

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.media.session.MediaControllerCompat
import fm.welvilin.meditation.utils.MeditationLog

/**
 * Broadcast receiver that handles the play, pause and stop media actions.
 */
internal class MediaActionReceiver(
    val context: Context,
    val control: MediaControllerCompat.TransportControls

) : BroadcastReceiver() {

    companion object {

        const val TAG = "MediaActionReceiver"

        const val REQUEST_CODE = 1001

        const val ACTION_PLAY = "fm.welvilin.meditation.action.play"
        const val ACTION_STOP = "fm.welvilin.meditation.action.stop"
        const val ACTION_PAUSE = "fm.welvilin.meditation.action.pause"

        /**
         * Every action uses the same request code, but the intents differ by action, so each
         * action gets its own PendingIntent. FLAG_CANCEL_CURRENT replaces an existing one for the
         * same action.
         */
        inline fun getPendingIntentForMediaAction(context: Context, action: String): PendingIntent {
            val packageName = context.packageName
            val intent = Intent(action).setPackage(packageName)
            return PendingIntent.getBroadcast(context, REQUEST_CODE, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        }
    }

    /**
     * Built once, on the first register call.
     */
    private val mediaActionFilter: IntentFilter by lazy {
        IntentFilter().apply {
            addAction(ACTION_PAUSE)
            addAction(ACTION_PLAY)
            addAction(ACTION_STOP)
        }
    }

    private var registered = false

    /**
     * A null intent or action throws at the !! in the log call. Actions other than the three are
     * logged and ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        MeditationLog.d(TAG, "Received intent with action ${action!!}")
        when (action) {
            ACTION_PLAY -> control.play()
            ACTION_PAUSE -> control.pause()
            ACTION_STOP -> control.stop()
        }
    }

    /**
     * Registering twice would add the same receiver again, so the flag skips that.
     */
    fun register() {
        if (!registered) {
            context.registerReceiver(this, mediaActionFilter)
            registered = true
        }
    }

    /**
     * unregisterReceiver throws for a receiver that is not registered, so the flag guards the
     * call.
     */
    fun unregister() {
        if (registered) {
            context.unregisterReceiver(this)
            registered = false
        }
    }
}
