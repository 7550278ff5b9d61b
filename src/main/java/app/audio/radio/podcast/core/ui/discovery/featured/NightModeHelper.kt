package app.audio.radio.podcast.core.ui.discovery.featured

import app.data.wallet.ThemeManager
import app.lifecycle.ComponentLocator

/** Whether the app shows its dark theme (the theme the application runs with). */
object NightModeHelper {
    @JvmStatic
    fun isNightMode(): Boolean = ThemeManager.isNightMode(ComponentLocator.app)
}
