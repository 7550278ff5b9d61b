/*
 * Checks whether a URL points to an RSS feed and emits the URL on success or an error otherwise. A
 * path whose part after the first dot is rss or xml, or a host from a fixed list, is accepted
 * without any network call. Other URLs are fetched with a copy of the given OkHttp client, run
 * through Firebase Performance, that answers auth challenges with RssAuthenticator. The body
 * passes only if it contains closing rss, channel and title tags.
 */
package app.rss

import android.net.Uri
import android.text.TextUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import okhttp3.Authenticator
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class RssUrlValidator: SingleOnSubscribe<String> {

    private val url: String
    private val mHttpClient: OkHttpClient

    constructor(url: String, client: OkHttpClient) {
        this.url = url
        this.mHttpClient = client
    }

    @Throws(Exception::class)
    override fun subscribe(emitter: SingleEmitter<String>) {
        val uri = Uri.parse(url)
        val path = uri.path
        var isValid = false
        if (!path.isNullOrBlank()) {
            // Example: "/feed.rss" splits to ["/feed", "rss"] and passes, while "/a.b.rss" gives
            // "b" at index 1 and does not.
            val pPath = path.split(Regex("\\.")).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (pPath.size > 1 && (pPath[1] == "rss" || pPath[1] == "xml")) {
                isValid = true
            }
        }

        var isInternalAllow = false
        val host = uri.host
        if (TextUtils.equals("itunes.apple.com", host) || TextUtils.equals("phobos.apple.com", host) || TextUtils.equals("feeds.feedburner.com", host) || TextUtils.equals("podcasts.apple.com", host)) {
            isInternalAllow = true
        }

        // Stays true unless the fetched body passes, so the finally block reports an error for
        // non-2xx responses, for bodies without the tags and for thrown exceptions alike.
        var errorHappen = true
        if ((isValid || isInternalAllow) && !emitter.isDisposed) {
            emitter.onSuccess(url)
            return
        }

        try {
            // OkHttp calls the authenticator when the server answers 401, so credentials are sent
            // only after a challenge.
            val auth = mHttpClient.newBuilder()
                    .authenticator(RssAuthenticator())
                    .build()
            val request = Request.Builder().url(url).build()
            FirebasePerfOkHttpClient.execute(auth.newCall(request)).use { response ->
            if (response.isSuccessful) {
                val bodyString = response.body!!.string()
                if (!TextUtils.isEmpty(bodyString)) {
                    // A plain substring test; the body is not parsed as XML.
                    if (bodyString.contains("</rss>") &&
                            bodyString.contains("</channel>") &&
                            bodyString.contains("</title>")) {//valid rss url
                        if (!emitter.isDisposed) {
                            emitter.onSuccess(url)
                            errorHappen = false
                        }
                    }
                }
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.message
        } finally {
            if (errorHappen && !emitter.isDisposed) {//other error
                emitter.onError(Throwable("Rss url validate failed..."))
            }
        }
    }

    /**
     * Sends basic auth built from the url's user info, percent-decoded. Without a colon,
     * both user and password are empty. "u:p:x" gives user "u" and password "p".
     */
    private inner class RssAuthenticator: java.net.Authenticator(), Authenticator {

        override fun authenticate(route: Route?, response: Response): Request {
            val uri = Uri.parse(url)
            var user: String = ""
            var pass: String = ""
            val encodedUserInfo = uri.encodedUserInfo
            if (encodedUserInfo != null && !TextUtils.isEmpty(encodedUserInfo) && encodedUserInfo.contains(":")) {
                val userPass = encodedUserInfo.split(":")
                user = Uri.decode(userPass[0])
                pass = Uri.decode(userPass[1])
            }
            val credential = Credentials.basic(user, pass)
            // The retried request is the challenged one with its Authorization header set to the
            // Basic credential.
            return response.request.newBuilder().header("Authorization", credential).build()
        }
    }
}
