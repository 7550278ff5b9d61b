/*
 * Opens the meditation player screen, with false, when the mini bar is clicked.
 */
package fm.welvilin.audio.radio.podcast.ui.meditation.minibar

import android.view.View
import app.deeplink.RouteLauncher

object CollapseClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        RouteLauncher.openMeditationPlayer(false)
    }
}
