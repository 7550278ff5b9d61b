/*
 * Click handler for the two action buttons in the interrupted-playback dialog: it records in
 * PlaybackInterruptedDialog which limit the user tried to lift, then opens the matching system
 * settings screen.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View

/**
 * target must be a Context, since both branches cast it; kind 0 is background restriction, kind 1
 * is battery optimization, and any other value does nothing.
 */
class SettingsIntentClickListener(private val kind: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when(kind) {
            0 -> {
                // The flag is set before the API check, so below API 28 it is set even though no
                // screen opens.
                PlaybackInterruptedDialog.requestKeepInBackground = true
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val intent = Intent(
                            "android.settings.APPLICATION_DETAILS_SETTINGS"
                    )
                    intent.data = Uri.parse("package:" + (target as Context).applicationContext.packageName)
                    // A failure to start the screen, such as no activity handling the intent, is
                    // swallowed and the flag stays set.
                    try {
                        target.startActivity(intent)
                    } catch (ignored: Exception) {
                    }
                }
            }
            1 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Here the flag is set only on API 23 and above, where the exemption request
                    // exists.
                    PlaybackInterruptedDialog.requestIgnoreBatteryOptimizations = true
                    val intent = Intent(
                            "android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS"
                    )
                    intent.data = Uri.parse("package:" + (target as Context).applicationContext.packageName)
                    try {
                        target.startActivity(intent)
                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }
}
