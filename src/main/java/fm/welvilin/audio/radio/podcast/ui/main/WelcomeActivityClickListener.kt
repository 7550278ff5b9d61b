/*
 * Routes welcome-screen clicks to a login helper method, chosen by an integer action code. For
 * every handled code, the listener first asks singleClickUtil whether the click may proceed. Only
 * then does it clear isDeviceTest and call the helper with the target activity.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import android.app.Activity
import android.view.View

class WelcomeActivityClickListener(private val action: Int, private val target: Any) : View.OnClickListener {

  override fun onClick(view: View) {
    // Codes 0 and 3 both call startLogin, 1 calls launchLogin, 2 calls requestLogin and 4 calls
    // openLogin. Any other code throws NullPointerException. For codes 0 to 4, a target that is
    // not a WelcomeActivity throws ClassCastException.
    when (action) {
      0 -> {
        if ((target as WelcomeActivity).singleClickUtil.canClick()) {
          target.isDeviceTest = false
          target.loginHelper.startLogin(target as Activity)
        }
      }
      1 -> {
        if ((target as WelcomeActivity).singleClickUtil.canClick()) {
          target.isDeviceTest = false
          target.loginHelper.launchLogin(target as WelcomeActivity)
        }
      }
      2 -> {
        if ((target as WelcomeActivity).singleClickUtil.canClick()) {
          target.isDeviceTest = false
          target.loginHelper.requestLogin(target as Activity)
        }
      }
      3 -> {
        if ((target as WelcomeActivity).singleClickUtil.canClick()) {
          target.isDeviceTest = false
          target.loginHelper.startLogin(target as Activity)
        }
      }
      4 -> {
        if ((target as WelcomeActivity).singleClickUtil.canClick()) {
          target.isDeviceTest = false
          target.loginHelper.openLogin(target as WelcomeActivity)
        }
      }
      else -> throw NullPointerException()
    }
  }
}
