/*
 * Handles clicks on a radio episode row in RadioBaseAdapter and starts playback under a source
 * name. The source is the adapter's loggerEventName, falling back to a fixed name. Mode 0 checks
 * connectivity and whether playback needs confirmation before playing and opening the radio player
 * screen. Mode 1 plays at once through the adapter's context. Both then fire the adapter's
 * radioCallback if one is set. The extensions at the end expose PlayerConfig, ContentEventLogger
 * and AnalyticsLogger members under the names the click code reads.
 */
package unnamed

import android.app.Activity
import android.net.ConnectivityManager
import android.view.View
import app.deeplink.RouteLauncher
import app.toast.ToastUtils
import app.core.media.audio.podcast.logic.player.ConfirmPlayRadioCallback
import app.core.media.audio.podcast.logic.player.DeclinePlayRadioCallback
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode
import fm.welvilin.audio.radio.podcast.ui.radio.RadioBaseAdapter
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.player.PlayerConfig
import android.content.Context
import app.core.events.EventLogger
import app.data.AnalyticsLogger
import fm.welvilin.audio.radio.podcast.data.ContentEventLogger

class RadioEpisodeClickListener(val mode: Int, val position: Int, val adapter: Any, val episode: Any): View.OnClickListener {
    override fun onClick(it: View?) {
        when(mode){
            0 -> {
                val playerHelper = (adapter as RadioBaseAdapter).mPlayerHelper
                val mContext = adapter.mContext
                val radioEpisode = episode as RadioEpisode
                // When loggerEventName is null, the fallback source is used for the confirm
                // dialog, the confirm callback, playback and the player route alike.
                val source = adapter.loggerEventName ?: "rad_ply"
                // The connectivity service is looked up by its string name through the player
                // helper's context. activeNetworkInfo is null when there is no active network,
                // which the check below treats as offline.
                val connectivityManager = playerHelper.context.getSystemService("connectivity") as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                // Without a network connection only a toast is shown.
                if (networkInfo == null || !networkInfo.isConnectedOrConnecting) {
                    ToastUtils.show(R.string.a07)
                } else if (PlayerConfig.needsPlaybackConfirm(playerHelper.context)) {
                    // If confirmation is needed but mContext is not an Activity, no dialog is
                    // shown and nothing plays. The radioCallback below still runs.
                    if (mContext is Activity) {
                        playerHelper.confirmPlayback(mContext, source,
                                ConfirmPlayRadioCallback(playerHelper, radioEpisode, source), DeclinePlayRadioCallback.INSTANCE)
                    }
                } else {
                    // This branch uses playerHelper.context, whereas mode 1 passes
                    // adapter.mContext to the same method.
                    playerHelper.playRadioEpisode(playerHelper.context, radioEpisode, source)
                    RouteLauncher.openRadioPlayer(source)
                }
                // Always false, so the search log below never runs.
                if (null == "srch_aggregate") {
                    adapter.contentLogger.eventLogger.tracker.logEvent("srch_aggregate", "radio_clk_${episode.radioId}", adapter.searchWord!!, position.toLong())
                }
                // Reached after every branch above, including the offline toast and the confirm
                // path, so the callback fires even when nothing starts playing.
                adapter.radioCallback?.onCallback()
            }
            1 -> {
                (adapter as RadioBaseAdapter).mPlayerHelper.playRadioEpisode(
                        adapter.mContext, (episode as RadioEpisode), adapter.loggerEventName
                                ?: "rad_ply")
                // Always false, so the search log below never runs.
                if (null == "srch_aggregate") {
                    adapter.contentLogger.eventLogger.tracker.logEvent("srch_aggregate", "radio_play_${episode.radioId}", adapter.searchWord!!, position.toLong())
                }
                adapter.radioCallback?.onCallback()
            }
            else -> throw NullPointerException()
        }
    }
}

/** Whether playing now must first ask before streaming over mobile data. */
fun PlayerConfig.needsPlaybackConfirm(context: Context): Boolean = isNeedStreamTips(context)

/** The content logger's analytics logger, under the name the search log above reads. */
val ContentEventLogger.eventLogger: AnalyticsLogger
    get() = analyticsLogger

/** The analytics logger's event sink, under the name the search log above reads. */
val AnalyticsLogger.tracker: EventLogger
    get() = analytics
