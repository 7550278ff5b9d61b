package fm.welvilin.audio.radio.podcast.ui.util.router

import android.app.Activity
import android.os.StatFs
import android.view.View
import app.deeplink.AppUtils
import app.image.glide.GlideApp
import app.image.glide.GlideRequestManager
import ui.widget.TooltipPopup
import java.util.Locale

/**
 * The live room setup's helpers: a language code's own name, the free space where recordings go, the tooltip
 * text, the soft keyboard and the screen's Glide requests.
 */
object CountryUtil {

    /** A language code's name in that language, with a capital first letter: "es" gives "Español". */
    @JvmStatic
    fun getLanguageName(code: String?): String {
        if (code.isNullOrEmpty()) return ""
        val locale = Locale.forLanguageTag(code)
        val name = locale.getDisplayLanguage(locale)
        if (name.isNullOrEmpty()) return code
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1)
    }

    /** The bytes free under the path, in the largest unit that keeps one whole digit: "1.5 GB". */
    @JvmStatic
    fun getAvailableSpace(path: String): String {
        var size = try { StatFs(path).availableBytes.toDouble() } catch (e: IllegalArgumentException) { 0.0 }
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        var unit = 0
        while (size >= 1024 && unit < units.size - 1) {
            size /= 1024
            unit++
        }
        return String.format(Locale.US, if (unit == 0) "%.0f %s" else "%.1f %s", size, units[unit])
    }

    @JvmStatic
    fun setTipText(tooltip: TooltipPopup, text: String) {
        tooltip.content.label.text = text
    }

    @JvmStatic
    fun hideSoftInput(view: View) = AppUtils.hideSoftInput(view)

    @JvmStatic
    fun glideWith(activity: Activity): GlideRequestManager = GlideApp.with(activity)
}
