/*
 * Assembles a semicolon-separated key=value string describing the app, device, locale and user for
 * outgoing requests, and offers the device lookups it relies on. getUserAgent passes an empty
 * adsPersonalized to buildUserAgent, which URL-encodes most values and returns an empty string on
 * any failure. Lookups for the Android ID, the version name and a MAC address read from sysfs sit
 * alongside a connectivity check. The object's synchronized methods share its lock.
 */
package app.rss

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import timber.log.Timber

object UserAgentHelper {

    /**
     * Caches the MAC address read; null means not yet read, and an empty result from a failed read
     * is kept, so the file is not read again.
     */
    @JvmField
    var macAddress: String? = null
    @Synchronized
    fun getMacAddress(): String? {
        if (macAddress == null) {
            macAddress = readFileTrimmed("/sys/class/net/wlan0/address")
        }
        return macAddress
    }

    fun getVersionName(context: Application): String {
        try {
            return context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package yields an empty version string.
            return ""
        }

    }

    @Synchronized
    @JvmStatic
    fun getUserAgent(context: Application, everestId: String?, countryCode: String?, locCountryCode: String?, uid: String?, channel: String?): String {
        return buildUserAgent(context, everestId, countryCode, locCountryCode, uid, channel, "")
    }

    @Synchronized
    fun buildUserAgent(context: Application, everestId: String?, countryCode: String?, locCountryCode: String?, uid: String?, channel: String?, adsPersonalized: String?): String {
        try {
            val lang: String? = Locale.getDefault().language
            // Example: countryCode "US", locCountryCode null, device country "GB" and
            // adsPersonalized "1" give
            // "countryCode=US;locCountryCode=;deviceCountryCode=GB;adsPersonalized=1". With no
            // adsPersonalized the part ends in ";", and the outer format then yields ";;". The
            // device country is not URL-encoded.
            val countryPart = String.format(Locale.ENGLISH, "countryCode=%s;locCountryCode=%s;deviceCountryCode=%s;%s",
                    URLEncoder.encode(countryCode ?: "", "UTF-8"),
                    URLEncoder.encode(locCountryCode ?: "", "UTF-8"),
                    Locale.getDefault().country,
                    if (TextUtils.isEmpty(adsPersonalized)) "" else "adsPersonalized=$adsPersonalized")
            // Encoding each value as UTF-8 form data turns ';' and '=' inside values into %3B and
            // %3D, so the separators stay unambiguous. countryPart and the time-zone id are
            // inserted without encoding.
            val userAgent = String.format("uid=%s;appVersion=%s;appIdentifier=%s;localTime=%s;timeZone=%s;deviceType=%s;everestId=%s;lang=%s;model=%s;brand=%s;%s;androidId=%s;ug=%s;ch=%s;ev=1", URLEncoder.encode(uid ?: "", "UTF-8"),
                    URLEncoder.encode(getVersionName(context), "UTF-8"),
                    URLEncoder.encode(context.packageName, "UTF-8"),
                    URLEncoder.encode(SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(Date()), "UTF-8"),
                    TimeZone.getDefault().id,
                    URLEncoder.encode("android", "UTF-8"),
                    URLEncoder.encode(everestId ?: "", "UTF-8"),
                    URLEncoder.encode(lang ?: "", "UTF-8"),
                    URLEncoder.encode(Build.MODEL ?: "", "UTF-8"),
                    URLEncoder.encode(Build.BRAND ?: "", "UTF-8"),
                    countryPart,
                    URLEncoder.encode(getAndroidId(context) ?:"", "UTF-8"),
                    URLEncoder.encode(getAndroidIdSuffix(context) ?: "0", "UTF-8"),
                    URLEncoder.encode(channel ?: "", "UTF-8"))
            return userAgent
        } catch (e: UnsupportedEncodingException) {
            Timber.e("UnsupportedEncoding Error during cal ua string: %s", e.message)
        } catch (e: Exception) {
            Timber.e("Exception Error during cal ua string: %s", e.message)
        }
        return ""
    }

    /**
     * Falls back from the Secure table to the System table with the same key when the first read
     * is empty; any exception returns an empty string.
     */
    fun getAndroidId(context: Context?): String? {
        try {
            val cr = context?.contentResolver
            var androidId = android.provider.Settings.Secure.getString(cr, android.provider.Settings.Secure.ANDROID_ID)
            if (TextUtils.isEmpty(androidId)) {
                androidId = android.provider.Settings.System.getString(cr, android.provider.Settings.Secure.ANDROID_ID)
            }

            return androidId
        } catch (e: Exception) {
            return ""
        }

    }

    /**
     * Reads the whole file in 1024-char chunks; an IOException keeps whatever was read before it,
     * so a missing file gives an empty string.
     */
    private fun readFileTrimmed(file: String): String {
        val builder = StringBuilder()
        try {
            InputStreamReader(FileInputStream(file), "UTF-8").use { reader ->
                val chars = CharArray(1024)
                var size: Int
                do {
                    size = reader.read(chars)
                    if (size > 0) {
                        builder.append(chars, 0, size)
                    }
                } while (size > 0)
            }
        } catch (e: IOException) {

        }

        // Trims every char at or below a space from both ends, such as a trailing newline.
        return builder.toString().trim { it <= ' ' }
    }

    private fun getAndroidIdSuffix(context: Context): String? {
        val androidId = getAndroidId(context)
        if (TextUtils.isEmpty(androidId)) {
            return "0"
        } else {
            // Example: an Android ID ending in "F" gives "f"; an empty or missing ID gives "0".
            return androidId?.substring(androidId.length - 1)?.toLowerCase()
        }
    }

    /**
     * True only when no Wi-Fi network is connected and a mobile data network is.
     */
    fun isOnline(context: Context): Boolean {
        var isWifi = false
        // check for existence of wlan connection
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networks = cm?.allNetworks
        if (cm != null && networks != null) {
            // Each network is checked on its own and errors from one are swallowed, so any
            // connected Wi-Fi network sets isWifi.
            for (netItem in networks) {
                try {
                    val netInfo = cm.getNetworkInfo(netItem)
                    if (netInfo != null && netInfo.type == ConnectivityManager.TYPE_WIFI) {
                        isWifi = isWifi || netInfo.isConnected
                    }
                } catch (e: Throwable) {
                }
            }
        }

        if (!isWifi) {
            // check for existence of mobile data connection
            val mobileCm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var isMobile = false
            val mobileNetworks = mobileCm.allNetworks
            if (mobileNetworks != null) {
                for (netItem in mobileNetworks) {
                    try {
                        val netInfo = mobileCm.getNetworkInfo(netItem)
                        if (netInfo != null && netInfo.type == ConnectivityManager.TYPE_MOBILE) {
                            isMobile = isMobile || netInfo.isConnected
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
            if (isMobile) {
                return true
            }
        }
        return false
    }
}
