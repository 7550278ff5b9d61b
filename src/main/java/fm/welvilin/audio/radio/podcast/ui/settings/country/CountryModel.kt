package fm.welvilin.audio.radio.podcast.ui.settings.country

import app.deeplink.AppUtils

/**
 * A country the welcome screen offers: its ISO code and the name it shows, in the device's
 * language (the code itself when the platform knows no name for it).
 */
class CountryModel(val code: String) {
    val name: String = AppUtils.getCountryDisplayName(code).ifEmpty { code }
}
