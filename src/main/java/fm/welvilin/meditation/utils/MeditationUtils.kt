/*
 * Supplies shared helpers for media playback: a lazily started background looper, ExoPlayer
 * bandwidth meters and HTTP source factories, a user-agent string, and a classifier for HTTP
 * failure codes.
 */
package fm.welvilin.meditation.utils

import android.content.Context
import android.os.HandlerThread

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util

import java.net.HttpURLConnection

object MeditationUtils {

    @JvmStatic
    val engineLooper by lazy {
        HandlerThread("MediationEngine").let {
            it.start()
            it.looper
        }
    }

    fun buildBandwidthMeter(): DefaultBandwidthMeter {
        return DefaultBandwidthMeter()
    }

    fun buildHttpUpstreamFactory(context: Context, transferListener: TransferListener): DefaultHttpDataSourceFactory {
        // Both timeouts are 30000 ms (connect, then read), and true allows redirects that switch
        // between HTTP and HTTPS.
        return DefaultHttpDataSourceFactory(
                getUserAgent(context), transferListener,
                30000,
                30000,
                true)
    }

    fun getUserAgent(context: Context): String {
        return Util.getUserAgent(context, "WelviLin")
    }

    fun isIrreparableResponseCode(responseCode: Int): Boolean {
        // True only for 400, 401, 403, 404, 405, 500, 501 and 505; any other code, such as 503,
        // gives false.
        return when(responseCode) {
            HttpURLConnection.HTTP_INTERNAL_ERROR,
            HttpURLConnection.HTTP_FORBIDDEN,
            HttpURLConnection.HTTP_NOT_FOUND,
            HttpURLConnection.HTTP_BAD_METHOD,
            HttpURLConnection.HTTP_BAD_REQUEST,
            HttpURLConnection.HTTP_UNAUTHORIZED,
            HttpURLConnection.HTTP_NOT_IMPLEMENTED,
            HttpURLConnection.HTTP_VERSION ->true
            else -> false
        }
    }

}
