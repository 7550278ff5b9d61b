/*
 * Handles a country pick from a list dialog by dispatching the chosen code to the activity's root
 * store and recording it as an analytics event and a user property.
 */
package fm.welvilin.audio.radio.podcast.ui.main

import com.afollestad.materialdialogs.MaterialDialog
import app.common.core.base.module.ui.settings.country.CountryBean
import app.splash.v2.TextWrapper.TextItem

class CountrySelectHandler(private val activity: WelcomeActivity,
    private val countries: ArrayList<CountryBean>): Function3<MaterialDialog, Int, CharSequence, Unit> {

  override fun invoke(dialog: MaterialDialog, index: Int, text: CharSequence) {
    // Indices outside the list, such as -1, are ignored.
    if (index in countries.indices) {
      val country = countries[index]
      activity.rootStore.dispatch(TextItem(country.code)).subscribe()
      activity.analyticsLogger.analytics.logEvent("user_action", "select_country_guide", country.code.toLowerCase())
      activity.analyticsLogger.analytics.setUserProperty("pref_country", country.code.toLowerCase())
    }
  }

}
