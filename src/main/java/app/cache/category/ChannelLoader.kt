/*
 * Loads a page of category or audiobook channels as a stream of flow actions, and turns the
 * results into category requests, caching good first pages. ChannelFetchTask.call emits a
 * ChannelFallback for first pages and then the network result. That result is a ChannelRequest
 * holding a bundle, or an empty ChannelRequest on error. reconcile then compares that
 * ChannelRequest with the current CategoryChannelRequest. An empty one either keeps the new
 * request, marked cached, or yields a fresh one from the old request's parameters; a filled one
 * becomes the result and, for first pages, is stored in ContentCache under buildCacheKey. Type 1
 * requests also report timing and errors to analytics.
 */
package app.cache.category

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import app.core.events.EventLogger
import app.cache.ContentCache
import app.data.AnalyticsLogger
import app.data.ResultCommentMapper
import app.data.ResultFavoriteMapper
import app.data.ResultRecordMapper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.crashlytics.CrashlyticsManager
import fm.welvilin.audio.radio.podcast.data.model.CategoryChannelBundle
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.reactivex.Observable
import retrofit2.HttpException
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs

@n3.rx.flow.annotations.Monitored
class ChannelLoader(@JvmField var cache: ContentCache) {

    companion object {
        @JvmStatic
        fun buildCacheKey(category: String?, countryCode: String, offset: Int, limit: Int): String {
            return String.format(
                Locale.ENGLISH, "_channels_%s_%s_%d_%d", category, countryCode,
                offset, limit
            )
        }
    }

    /**
     * Merges the latest fetched ChannelRequest into the current CategoryChannelRequest. For an
     * empty result, the new request stays only if it describes the same page and has a state;
     * otherwise the old request's parameters win.
     */
    fun reconcile(newRequest: CategoryChannelRequest, oldRequest: ChannelRequest): CategoryChannelRequest {
        if (oldRequest.isEmpty) {
            // TextUtils.equals treats two nulls as equal, so a null category matches a null
            // categoryId. Any difference in limit, offset, category or country code, or a missing
            // state, means the empty result belongs to another page.
            if (oldRequest.count != newRequest.limit || oldRequest.offset != newRequest.offset || !TextUtils.equals(oldRequest.category, newRequest.categoryId) || !TextUtils.equals(
                    oldRequest.language, newRequest.countryCode
                ) || newRequest.state == null
            ) {
                // the current request does not match the empty result
                return CategoryChannelRequest(
                    true,
                    oldRequest.category,
                    oldRequest.language,
                    oldRequest.offset,
                    oldRequest.count
                )
            }
            // The empty result matches this page, so the request already held is kept and only
            // flagged as cached.
            newRequest.setCached(true)
            return newRequest
        }
        // A filled result carries the fetched bundle and the old request's parameters, and
        // replaces the new request.
        val result = CategoryChannelRequest(
            oldRequest.category,
            oldRequest.bundle,
            oldRequest.language,
            oldRequest.offset,
            oldRequest.count
        )
        // cache
        if (oldRequest.offset == 0 && oldRequest.type != 1) {
            // Only first pages are cached, and type 1 never is; a null type counts as not 1, so it
            // is cached. Because the key is built from the same parameters, a later fetch of the
            // same page overwrites the entry.
            cache.put(
                buildCacheKey(result.categoryId, result.countryCode, result.offset, result.limit),
                result
            )
        }
        return result
    }

    class EmptyChannelResult : n3.rx.flow.Action
    /**
     * isEmpty is set only by the two constructors. The one with a bundle gives a filled request;
     * the one without gives an empty request carrying a placeholder bundle, so bundle is never
     * null.
     */
    class ChannelRequest private constructor(
        val category: String?, val bundle: CategoryChannelBundle, val language: String,
        val offset: Int, val count: Int, val type: Int?, val isEmpty: Boolean
    ) : n3.rx.flow.Action {
        constructor(category: String?, bundle: CategoryChannelBundle, language: String, offset: Int, count: Int, type: Int?)
                : this(category, bundle, language, offset, count, type, false)

        constructor(category: String?, language: String, offset: Int, count: Int, type: Int?) :
                this(category, CategoryChannelBundle(null, null, false, 0), language, offset, count, type, true)
    }

    /**
     * Emitted ahead of the network result for first pages; it carries only the page parameters.
     */
    class ChannelFallback(
        @JvmField val category: String?,
        @JvmField val language: String,
        @JvmField val offset: Int,
        @JvmField val count: Int
    ) : n3.rx.flow.Action

    /**
     * channelType picks the API overload and turns on analytics for type 1. audiobook picks the
     * audiobook endpoint, whose request ignores category, contentType and channelType.
     */
    class ChannelFetchTask(
        val context: Context,
        val analytics: AnalyticsLogger?,
        val dataManager: DataManager,
        val category: String?,
        val language: String,
        val offset: Int,
        val count: Int,
        val contentType: String?,
        var channelType: Int?,
        var audiobook: Boolean
    ) : n3.rx.flow.operators.AsyncAction {
        @Suppress("UNCHECKED_CAST")
        override fun call(downstream: n3.rx.flow.Dispatcher): Observable<n3.rx.flow.Action> {
            // Captured when call runs, before the network request is made; the mappers receive it
            // to measure elapsed time.
            val now = System.currentTimeMillis()
            var network: Observable<n3.rx.flow.Action>
            network = if (audiobook) {
                // Any error on the audiobook path is replaced by an empty ChannelRequest, so the
                // stream completes instead of failing.
                dataManager.welvilinApi
                    .getAudiobookChannels(language, offset, count)
                    .map(ResultFavoriteMapper.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(CategoryMapper(this) as io.reactivex.functions.Function<Any, n3.rx.flow.Action>)
                    .onErrorReturnItem(
                        ChannelRequest(
                            category,
                            language,
                            offset,
                            count,
                            channelType
                        )
                    )
            } else {
                var categoryId = category
                // A null or empty category (the country code) is replaced by the store's country
                // only for the API call. The emitted ChannelRequest keeps the original category, which
                // reconcile later compares.
                if (TextUtils.isEmpty(categoryId)) {
                    categoryId = dataManager.accountManager.getPlayerStateValue().toString()
                }
                // Copying the var into a local lets the null check smart-cast it. This chooses
                // between the call without a type, mapped by ResultRecordMapper, and the typed
                // call, mapped by ResultCommentMapper.
                val type = channelType
                if (type == null) {
                    dataManager.welvilinApi
                        .getCategoryChannels(
                            categoryId,
                            language,
                            offset,
                            count,
                            contentType
                        )
                        .map(ResultRecordMapper.INSTANCE)
                } else {
                    dataManager.welvilinApi
                        .getCategoryChannels(
                            categoryId,
                            language,
                            offset,
                            count,
                            contentType,
                            type
                        )
                        .map(ResultCommentMapper.INSTANCE)
                }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(CategoryBundleMapper(this, now) as io.reactivex.functions.Function<Any, n3.rx.flow.Action>)
                    .onErrorReturn(CategoryErrorMapper(this, now) as io.reactivex.functions.Function<Throwable, n3.rx.flow.Action>)
            }
            // on the first page (unless the type is 1) a ChannelFallback is emitted before the network result
            val multi: Observable<n3.rx.flow.Action> = if (offset == 0 && channelType != 1) {
                Observable.just<n3.rx.flow.Action>(
                    ChannelFallback(
                        category,
                        language,
                        offset,
                        count
                    )
                )
            } else {
                // Nothing is emitted first for later pages or for type 1, so the network result is
                // the only action.
                ObservableEmpty.INSTANCE as Observable<n3.rx.flow.Action>
            }
            // concatWith subscribes to network only after the fallback completes, so when a
            // ChannelFallback is emitted it always precedes the result.
            return multi.subscribeOn(io.reactivex.schedulers.Schedulers.io()).concatWith(network)
        }

        /**
         * Builds a filled ChannelRequest. For type 1 it first reports the elapsed whole seconds;
         * for example, now taken 2,500 ms earlier gives 2.
         */
        fun buildSuccess(
            now: Long,
            bundle: CategoryChannelBundle
        ): n3.rx.flow.Action {
            val type = channelType
            if (type != null && type == 1) {
                reportDuration((System.currentTimeMillis() - now) / 1000, false)
            }
            return ChannelRequest(
                category,
                bundle, language, offset, count, type
            )
        }

        /**
         * Gives the same filled ChannelRequest as buildSuccess, but without any timing report.
         */
        fun wrapResult(bundle: CategoryChannelBundle): n3.rx.flow.Action {
            return ChannelRequest(
                category,
                bundle, language, offset, count, channelType
            )
        }

        /**
         * Always returns an empty ChannelRequest for the page. Only for type 1 does it also report
         * the duration as a failure and log the error to analytics and Crashlytics.
         */
        fun handleError(
            now: Long,
            e: Throwable
        ): n3.rx.flow.Action {
            val type = channelType
            if (type != null && type == 1) {
                reportDuration((System.currentTimeMillis() - now) / 1000, true)
                // report http error
                val context = context
                // Skips error logging when no analytics logger exists or the session duration
                // exceeds one day (86,400 s), the same guard reportDuration uses.
                if (analytics == null || EventLogger.getInstance().getSessionDuration() > TimeUnit.DAYS.toSeconds(1)) {
                    return ChannelRequest(
                        category, language, offset, count, channelType
                    )
                }
                try {
                    var reporterError: HttpException? = null
                    if (e is HttpException) {
                        try {
                            // Rewrapping the response yields the HTTP status; if this throws, only
                            // the message is used.
                            reporterError =
                                HttpException(e.response())
                        } catch (parseError: Exception) {
                            timber.log.Timber.e("parse http error json:${e.message}")
                        }
                    }
                    var errorCode = e.message
                    if (reporterError != null) {
                        // Prefixes the status code: a 404 with message m gives "404:m", and when
                        // offline it later becomes "nonet:404:m".
                        errorCode = reporterError.code().toString() + ":" + errorCode
                    }
                    val cm: ConnectivityManager =
                        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                    val isConnected: Boolean = activeNetwork?.isConnectedOrConnecting == true
                    if (!isConnected) {
                        errorCode = "nonet:$errorCode"
                    }
                    // String concatenation turns a null message into "null" rather than failing.
                    val errorLabel = "" + errorCode
                    analytics.trackDailyUsageLimit("url_result")
                    analytics.analytics.logEvent(
                        "url_result",
                        "guide_err",
                        errorLabel
                    )
                    val event = "$errorLabel : [${e.message}]"

                    try {
                        FirebaseCrashlytics.getInstance().log(errorLabel)
                        val nowMillis = System.currentTimeMillis()
                        // The exception is recorded only when more than reportInterval ms have
                        // passed since the shared lastReportTime. abs covers a clock that moved
                        // backwards, and a negative interval counts as 0.
                        if (abs(nowMillis - CrashlyticsManager.lastReportTime) >
                            CrashlyticsManager.reportInterval.coerceAtLeast(0L)
                        ) {
                            CrashlyticsManager.lastReportTime = nowMillis
                            FirebaseCrashlytics.getInstance()
                                .recordException(CrashlyticsManager.WelvilinCustomException(event, e))
                        }
                    } catch (ex: Throwable) {
                    }
                } catch (ex: Exception) {
                }
            }
            // Reached for every type, including after a type 1 report; reporting failures are
            // swallowed above, so they never replace this result.
            return ChannelRequest(
                category, language, offset, count, channelType
            )
        }

        fun reportDuration(
            duration: Long,
            fail: Boolean
        ) {
            // Uses the same one-day and null-logger guard as handleError.
            if (analytics == null || EventLogger.getInstance().getSessionDuration() > TimeUnit.DAYS.toSeconds(1)) {
                return
            }
            // durations of 8s or more are reported as 8, shorter failures as 9
            var length: Long = duration
            // For example, a 3 s success logs "3", a 3 s failure logs "9", and 12 s of either logs
            // "8".
            if (length >= 8L) {
                length = 8L
            } else if (fail) {
                length = 9L
            }
            val durationKey = "$length"
            analytics.trackDailyUsageLimit("url_result")
            analytics.analytics.logEvent(
                "url_result",
                "guide",
                durationKey
            )
        }
    }
}
