/*
 * Dialog button callback that only calls the activity's finishToMain and ignores the dialog
 * argument.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import com.afollestad.materialdialogs.MaterialDialog

class RestorePurchaseSuccessClick(private val activity: WelcomeActivity) : Function1<MaterialDialog, Unit> {

  override fun invoke(it: MaterialDialog) {
    activity.finishToMain()
  }

}
