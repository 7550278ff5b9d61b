/*
 * Handles the interrupted-playback dialog's dismissal. It detaches
 * PlaybackInterruptedDialog.lifecycleObserver from the activity, then logs a playstop_dialog user
 * action chosen from the object's shared request and limit fields.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity

import app.data.AnalyticsLogger as WelviLinEventLogger
import app.core.events.logValueEvent

import com.afollestad.materialdialogs.MaterialDialog

class PlaybackInterruptedDialogLambda1(private val activity: BaseActivity, private val logger: WelviLinEventLogger): Function1<MaterialDialog, Unit> {
    override fun invoke(it: MaterialDialog) {
        activity.lifecycle.removeObserver(PlaybackInterruptedDialog.lifecycleObserver)
        // Example: with no action tapped and the app still background-restricted, cancel is logged
        // with 0. If an action was tapped, each tapped section logs its state; with no action
        // tapped and no limit left, nothing is logged.
        if (!PlaybackInterruptedDialog.requestIgnoreBatteryOptimizations && !PlaybackInterruptedDialog.requestKeepInBackground && (PlaybackInterruptedDialog.isBackgroundRestricted || !PlaybackInterruptedDialog.isIgnoringBatteryOptimizations)) {
            logger.analytics.logValueEvent(
                    "user_action",
                    "playstop_dialog",
                    "cancel",
                    0L
            )
        } else {
            if (PlaybackInterruptedDialog.requestIgnoreBatteryOptimizations) {
                logger.analytics.logValueEvent(
                        "user_action",
                        "playstop_dialog",
                        "battery_optimization",
                        (if (PlaybackInterruptedDialog.isIgnoringBatteryOptimizations) 1 else 0).toLong()
                )
            }
            if (PlaybackInterruptedDialog.requestKeepInBackground) {
                logger.analytics.logValueEvent(
                        "user_action",
                        "playstop_dialog",
                        "restriction",
                        (if (PlaybackInterruptedDialog.isBackgroundRestricted) 1 else 0).toLong()
                )
            }
        }
    }
}
