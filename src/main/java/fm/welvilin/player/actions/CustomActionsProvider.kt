package fm.welvilin.player.actions

import android.content.Context
import android.os.Bundle
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import k.a.a.a.a.waze.WazeAudioConnection
import app.prefs.AppPrefs as PlaybackPrefs
import fm.welvilin.player.WelviLinPlayer
import app.player.actions.CallbackCustomAction
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CustomActionsProvider @Inject constructor(val context: Context,
                                                val player: WelviLinPlayer,
                                                val preferencesManager: PreferencesManager,
                                                private val wazeAudioConnection: WazeAudioConnection) : app.mediasession.MediaSessionConnector.CustomActionProvider {

    /**
     * A null or unrecognized action is ignored, and the Bundle argument is never read.
     */
    val autoActionProcessor: (String?, Bundle?) -> Unit = { action, _ ->
        when (action) {
            "fm.welvilin.player.action.forward"-> {
                // Falls back to 30 seconds when no preferences are available or the stored value is not positive
                val now = PlaybackPrefs.preferences?.getLong("pref_forward_time_ms", 30000L) ?: 30000L
                // The positivity check also catches a stored zero or negative value, not just a
                // missing one.
                player.clickFastForward(if (now>0) now else 30000L, "aa")
            }

            "fm.welvilin.player.action.rewind"-> {
                // Falls back to 10 seconds when no preferences are available or the stored value is not positive
                val now = PlaybackPrefs.preferences?.getLong("pref_rewind_time_ms", 10000L) ?: 10000L
                player.clickRewind(if (now>0) now else 10000L, "aa")
            }

            "fm.welvilin.player.action.next"-> {
                // Skip actions pass the same "aa" tag as the seek actions.
                player.clickNext("aa")
            }

            "fm.welvilin.player.action.pre"-> {
                player.clickPrevious("aa")
            }
        }
    }

    /** The media session's custom actions (forward, rewind, next, previous) go to autoActionProcessor. */
    override fun onCustomAction(action: String?, extras: Bundle?) = autoActionProcessor(action, extras)

    /** No button of its own: the session hands it each custom action no button claims. */
    override fun buildCustomAction(): android.support.v4.media.session.PlaybackStateCompat.CustomAction? = null

    /**
     * The session's custom actions: rewind and forward buttons (Android Auto, Wear), each jumping by its stored
     * length through autoActionProcessor, then this provider for the actions without a button.
     */
    fun customActions(): List<app.mediasession.MediaSessionConnector.CustomActionProvider> = listOf(
            CallbackCustomAction(autoActionProcessor, "rewind", context, R.drawable.ic_widget_rewind, 0, Bundle(),
                    "fm.welvilin.player.action.rewind", context.getString(R.string.widget_rewind), R.drawable.ic_widget_rewind, Bundle()),
            CallbackCustomAction(autoActionProcessor, "forward", context, R.drawable.ic_widget_fast_forward, 0, Bundle(),
                    "fm.welvilin.player.action.forward", context.getString(R.string.widget_fast_forward), R.drawable.ic_widget_fast_forward, Bundle()),
            this)
}
