/*
 * Restores playback: it signals the media widget to show a loading state, then rebuilds the
 * episode queue from a cached track list snapshot. It reads the last played episode id and
 * position from preferences, finds that episode's index in the queue, and loads everything into
 * the player engine. The widget manager and component name are created lazily on first use.
 */
package fm.welvilin.player.controller

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.google.android.exoplayer2.Player

import app.playback.player.Episode2
import app.playback.player.EpisodePosition
import app.mediasession.PlayerCommandHandler
import app.prefs.AppPrefs
import app.player.util.AppLogger
import app.player.util.PlayerUtils
import k.a.a.a.a.b.a.player.TrackListSnapshot
import k.a.a.a.a.b.a.player.TrackListState

import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper
import fm.welvilin.player.WelviLinPlayer
import fm.welvilin.player.widget.MediaWidgetProvider

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class WelviLinPlaybackController @Inject constructor(val context: Context, player: WelviLinPlayer, val episodeHelper: EpisodeHelper) : PlayerCommandHandler(player, 0L, 0L, 0, 14) {

    private val appWidgetManager by lazy {
        AppWidgetManager.getInstance(context)
    }
    private val mediaAppWidget by lazy {
        ComponentName(context.packageName, MediaWidgetProvider::class.java.name)
    }

    override fun onRestore(player: Player, source: String) {
        AppLogger.instance.debug(TAG, "onRestore", true)
        // If no engine is found, nothing is broadcast or loaded.
        val playbackEngine = PlayerUtils.getBrandPlayer(player) ?: return

        AppLogger.instance.log("---MediaWidgetProvider sendBroadcast title " + "Loading")
        val broadcastIntent = Intent("fm.welvilin.player.widget.action.LOADING")
        // Failures here are only printed, so the queue is still restored.
        try {
            broadcastIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetManager.getAppWidgetIds(mediaAppWidget))
            context.sendBroadcast(broadcastIntent)
        } catch (_e: Exception) {
            _e.printStackTrace()
        }

        val trackListState: TrackListState? = episodeHelper.episodeCache.get("_player_track_list_", TrackListState::class.java)
        val trackListSnapshot = trackListState?.state as TrackListSnapshot?
        val oldTracks = trackListSnapshot?.episodes
        // A missing cache entry, snapshot or empty track list leaves the queue empty.
        val oldEpisodes: List<Episode> = if (oldTracks != null && oldTracks.isNotEmpty()) {
            oldTracks
        } else {
            ArrayList<Episode>()
        }
        // Every cached item must be an Episode2; any other type throws ClassCastException here.
        val episodes = oldEpisodes.asSequence().map { it as Episode2 }.toList()

        // The last playing episode is persisted as "<eid>,<position>"
        val persistentString = AppPrefs.preferences.getString("pref_welvilin_last_playing_episode_info", "")!!
        val fields = persistentString.split(",")
        // Exactly two fields are needed: "e42,15000" gives ("e42", 15000), while "a,1,b" falls
        // back to ("", -1).
        val position = if (fields.size == 2) {
            val eid = fields[0]
            // A non-numeric position such as "e42,x" keeps the id but uses -1.
            val positionMs = try {
                fields[1].toLong()
            } catch (e: Throwable) {
                -1L
            }
            EpisodePosition(eid, positionMs)
        } else {
            EpisodePosition("", -1)
        }
        var index = -1

        // The first matching eid wins; with no match the index stays -1.
        var i = 0
        for (bean in episodes) {
            if (TextUtils.equals(bean.eid, position.episodeId)) {
                index = i
                break
            }
            i++
        }
        // An index or position of -1 is passed to the engine unchanged.
        playbackEngine.load(episodes, true, index, position.position, "a")
    }

    companion object {
        private const val TAG = "WelviLinPlaybackController"
    }
}
