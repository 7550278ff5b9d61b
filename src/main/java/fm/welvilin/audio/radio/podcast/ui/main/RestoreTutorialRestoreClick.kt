/*
 * Dialog callback that logs the restore/tutorial event with value 1, unlike the value-0 callbacks,
 * then calls the activity's restorePurchase.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import com.afollestad.materialdialogs.MaterialDialog

class RestoreTutorialRestoreClick(private val activity: WelcomeActivity) : Function1<MaterialDialog, Unit> {

  override fun invoke(it: MaterialDialog) {
    activity.analyticsLogger.analytics.logEventWithValue("user_action", "restore", "tutorial", 1L)
    activity.restorePurchase()
  }

}
