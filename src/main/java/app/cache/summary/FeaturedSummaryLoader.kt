/*
 * Loads the featured summary list as a stream of actions, either by reusing the
 * "fragment_featured" cache entry or by calling the summary API. SummaryLoadTask.call decides
 * whether a request is needed. It then emits a SkipResult if skipEmpty is set, always an
 * EmptyResult, and finally a SummaryResult. The request's success and failure paths go through
 * onSuccess and onError, and both log a bucketed duration via reportDuration. The companion fields
 * lastUpdateMillis and lastKey are shared by every task instance.
 */
package app.cache.summary

import android.content.Context
import android.net.ConnectivityManager
import android.text.TextUtils
import app.core.events.EventLogger
import app.cache.ContentCache
import app.data.AnalyticsLogger
import app.data.ResultToSummaryMapper
import app.data.ThrowableBHandler
import app.rss.UserAgentHelper
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.crashlytics.CrashlyticsManager
import fm.welvilin.audio.radio.podcast.data.model.summary.SummaryBundle
import io.reactivex.internal.operators.observable.ObservableEmpty
import io.reactivex.Observable
import retrofit2.HttpException

@n3.rx.flow.annotations.Monitored
class FeaturedSummaryLoader(@JvmField var cache: ContentCache) {

    class SummaryLoadTask(val cache: ContentCache,
                          val context: Context,
                          val dataManager: DataManager,
                          val tracker: AnalyticsLogger,
                          val key: String,
                          val forceRefresh: Boolean,
                          val skipEmpty: Boolean,
                          val offset: Int,
                          val limit: Int) : n3.rx.flow.operators.AsyncAction {
        companion object {
            /**
             * Sent as a string parameter with every request; it is set when the class loads and
             * reset whenever a task is constructed with forceRefresh.
             */
            @JvmField
            var lastUpdateMillis: Long = System.currentTimeMillis()
            @JvmField
            var lastKey: String = ""
        }

        /**
         * Set to true in call when the cached state is a non-empty list and never reset to false;
         * onError uses it to prefix error messages.
         */
        var hasCache: Boolean = false

        init {
            if (forceRefresh) {
                lastUpdateMillis = System.currentTimeMillis()
            }
        }

        override fun call(pipeline: n3.rx.flow.Dispatcher): Observable<n3.rx.flow.Action> {
            val requestStartTime = System.currentTimeMillis()
            var skipRequest: Observable<n3.rx.flow.Action> = Observable.just(SummaryResult())

            var skipNetworkRequest = false

            try {
                // If the device is offline, skipNetworkRequest stays false, so the request is
                // still attempted. Any exception here, including a failed ArrayList cast of the
                // cached state, also leads to a request.
                val networkOk = context != null && UserAgentHelper.isOnline(context)
                if (networkOk) {
                    val cacheEntry = cache.get<SummaryRequest>("fragment_featured", SummaryRequest::class.java)
                    if (cacheEntry != null && cacheEntry.state != null && (cacheEntry.state as ArrayList<*>).size > 0) {
                        hasCache = true
                    }
                    if (hasCache) {
                        // Example: with a populated cache and lastKey "a", key "b" triggers a
                        // request, while key "a" reuses the cache.
                        if (!TextUtils.isEmpty(lastKey) && lastKey != key) {
                            skipNetworkRequest = false
                        }
                        else
                            skipNetworkRequest = true
                    }
                }
            }
            catch (e: Exception) {
                skipNetworkRequest = false
            }

            // Cached content for the same key is reused unless a refresh is forced
            if (skipNetworkRequest && !forceRefresh) {
                lastKey = key
            }
            else {
                // onErrorReturn turns any failure into onError's default result, so this stream
                // completes instead of erroring. Mapping and the request run on the io scheduler.
                skipRequest = dataManager.welvilinApi.getSummary(key, lastUpdateMillis.toString(), offset, limit)
                        .map(ResultToSummaryMapper.INSTANCE)
                        .doOnError(ThrowableBHandler.INSTANCE)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .map { onSuccess(requestStartTime, it as List<SummaryBundle>) }
                        .onErrorReturn { throwable -> onError(requestStartTime, throwable) }
            }

            // Order example with skipEmpty true and a reused cache: SkipResult, EmptyResult, then
            // SummaryResult().
            return (if (skipEmpty) Observable.just<n3.rx.flow.Action>(SkipResult()) else ObservableEmpty.INSTANCE as Observable<n3.rx.flow.Action>)
                            .concatWith(Observable.just(EmptyResult()))
                            .concatWith(skipRequest)
        }

        /**
         * Always returns a default SummaryResult. Analytics and crash logging happen only while
         * the session duration is at most 86400, and any failure while reporting is swallowed.
         */
        fun onError(requestStartTime: Long, throwable: Throwable): n3.rx.flow.Action {
            reportDuration((System.currentTimeMillis() - requestStartTime) / 1000, true)
            val analyticsManager = EventLogger.getInstance()
            // 86400 seconds is one day
            val warn = analyticsManager.getSessionDuration() <= 86400

            if (warn) {
                try {
                    val errPrefix = if (hasCache) "hasCache:" else "noCache:"
                    var resp: HttpException? = null

                    try {
                        if (throwable is HttpException) {
                            // The response is wrapped in a new HttpException only to read its
                            // status code; a failure here is just logged.
                            resp = HttpException(throwable.response())
                        }
                    } catch (ex: Exception) {
                        timber.log.Timber.e("parse http error json:${ex.message}")
                    }

                    var errMsg = errPrefix + throwable.message

                    if (resp != null) {
                        // Example: an HTTP 500 with a cache and no active network gives
                        // "nonet:500:hasCache:" followed by the throwable's message.
                        errMsg = "${resp.code()}:" + errMsg
                    }
                    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetworkInfo = manager.activeNetworkInfo
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting) {
                        errMsg = "nonet:" + errMsg
                    }

                    val errorCategory = "" + errMsg
                    tracker.trackDailyUsageLimit("url_result")
                    tracker.analytics.logEvent("url_result", "main_err", errorCategory)
                    val reportMessage = errMsg + " : [" + throwable.message + "]"

                    try {
                        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(errMsg)

                        val now = System.currentTimeMillis()

                        // Records at most one exception per reportInterval, with a negative
                        // interval treated as 0. The abs makes the check measure distance from
                        // lastReportTime even if the clock moved backwards.
                        if (Math.abs(now - CrashlyticsManager.lastReportTime) > CrashlyticsManager.reportInterval.coerceAtLeast(0L)) {
                            CrashlyticsManager.lastReportTime = now
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(CrashlyticsManager.WelvilinCustomException(reportMessage, throwable))
                        }
                    } catch (ignore: Throwable) {
                        // crash reporting failures are ignored
                    }
                } catch (e: Exception) {
                    // error reporting failures are ignored
                }

            }

            return SummaryResult()
        }

        /**
         * Recording the key lets a later call with the same key reuse the cache.
         */
        fun onSuccess(requestStartTime: Long, response: List<SummaryBundle>): n3.rx.flow.Action {
            reportDuration((System.currentTimeMillis() - requestStartTime) / 1000, false)
            lastKey = key

            return SummaryResult(response)
        }

        /**
         * Durations are whole seconds from integer division. For example, 12 s is logged as 8, a 3
         * s failure as 9 and a 3 s success as 3. A failure that took 8 s or more is therefore
         * logged as 8, just like a slow success.
         */
        private fun reportDuration(duration: Long, failure: Boolean) {
            val analyticsManager = EventLogger.getInstance()
            val warn = analyticsManager.getSessionDuration() <= 86400
            if (!warn) {
                return
            }

            var reportDuration = duration
            if (reportDuration >= 8) {
                reportDuration = 8
            } else if (failure) {
                reportDuration = 9
            }

            tracker.trackDailyUsageLimit("url_result")
            tracker.analytics.logEvent("url_result", "main", "" + reportDuration)
        }
    }

    /**
     * Built without arguments for cache reuse or failure, or from a list of bundles for fetched
     * data.
     */
    class SummaryResult : n3.rx.flow.Action {
        @JvmField val response: SummaryRequest

        constructor() {
            response = SummaryRequest(true)
        }

        constructor(response: List<SummaryBundle>) {
            this.response = SummaryRequest(response)
        }
    }

    /**
     * Carries no data; call emits it first, and only when skipEmpty is set.
     */
    class SkipResult : n3.rx.flow.Action

    /**
     * Carries no data; call always emits it before the SummaryResult.
     */
    class EmptyResult : n3.rx.flow.Action
}
