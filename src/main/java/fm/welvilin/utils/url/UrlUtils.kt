package fm.welvilin.utils.url

import android.net.Uri

object UrlUtils {
    /** The URL, trimmed, when it is an http(s) URL with a host; else null. */
    @JvmStatic
    fun getValidUrl(url: String?): String? {
        val trimmed = url?.trim() ?: return null
        val uri = Uri.parse(trimmed)
        val scheme = uri.scheme?.lowercase()
        return if ((scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()) trimmed else null
    }
}
