/*
 * Dialog callback that only logs the restore/tutorial analytics event with value 0, the same event
 * RestoreTutorialDismissClick sends.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import com.afollestad.materialdialogs.MaterialDialog

class RestoreTutorialLogClick(private val activity: WelcomeActivity) : Function1<MaterialDialog, Unit> {

  override fun invoke(it: MaterialDialog) {
    activity.analyticsLogger.analytics.logEventWithValue("user_action", "restore", "tutorial", 0L)
  }

}
