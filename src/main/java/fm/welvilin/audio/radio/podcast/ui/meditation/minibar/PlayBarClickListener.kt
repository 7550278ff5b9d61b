/*
 * Handles clicks from the mini bar's close and play/pause buttons, choosing the action by index: 0
 * stores the close preference and hides the bar with animation, and 1 toggles playback and logs
 * it.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation.minibar

import android.view.View

class PlayBarClickListener(private val index: Int, private val fragment: MiniMeditationBarFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                fragment.preferencesHelper.setBoolean("pref_show_play_bar_close", true)
                fragment.hideMeditationBar(true)
            }
            1 -> {
                // Both branches count the tap toward the daily usage limit and log a counted
                // event, either stop or play.
                if (fragment.meditationManager.isPlaying) {
                    fragment.meditationManager.pauseAll()
                    fragment.analyticsLogger.trackDailyUsageLimit("action_play")
                    fragment.analyticsLogger.analytics.logCountedEvent("action_play", "stop", "sl_b")
                } else {
                    fragment.meditationManager.playAll()
                    fragment.analyticsLogger.trackDailyUsageLimit("action_play")
                    fragment.analyticsLogger.analytics.logCountedEvent("action_play", "play", "sl_b")
                }
            }
        }
    }
}
