package fm.welvilin.audio.radio.podcast.ui.util.helper

import android.app.Activity
import android.content.Intent
import app.deeplink.RouteLauncher

/**
 * The welcome screen's way to the other screens, through RouteLauncher: the privacy policy and the
 * terms of use are on the about page (as on the brand screen), login is the login page, and the
 * main screen is opened with the intent the welcome screen built.
 */
object Router {
    @JvmStatic
    fun openPrivacyPolicy(activity: Activity) = RouteLauncher.openAboutPage(activity)

    @JvmStatic
    fun openTermsOfUse(activity: Activity) = RouteLauncher.openAboutPage(activity)

    @JvmStatic
    fun openLogin(activity: Activity) = RouteLauncher.openLoginPage()

    @JvmStatic
    fun navigateToMain(intent: Intent) = RouteLauncher.openMainWithIntent(intent)
}
