/*
 * Decides whether a promotional splash dialog can be shown, and keeps its files on disk, from a
 * remote config JSON whose "url" and "enable" keys are read here. FetchSplashPromoAction runs on
 * the io scheduler: when the config URL changes it clears the splash directory, then it downloads
 * config.json if absent, parses the campaign list and downloads each active, unended campaign's
 * picture as "<version>pic". InitAction works synchronously from what is already on disk and in
 * PreferencesManager, and reports through InitResultAction the first campaign in list order that
 * settles the outcome. It finds nothing until a fetch has stored the same URL and written
 * config.json and the picture. Both share the splash directory and the stored URL, promo version
 * and show and click counters.
 */
package app.splash.v3

import app.download.journal.FileUtils
import app.util2.DownloadUtils
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import fm.welvilin.audio.radio.podcast.data.model.splash.Campaign
import n3.rx.flow.Action
import n3.rx.flow.Dispatcher
import n3.rx.flow.operators.AsyncAction
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import java.io.File

@n3.rx.flow.annotations.Monitored
open class SplashDialogStateReducer {

    /**
     * Async action that brings the cached splash files in line with the remote config; all three
     * inputs must be non-null, and the JSON non-blank, or it only emits EmptyAction.
     */
    class FetchSplashPromoAction(val okHttpClient: OkHttpClient?,
                                 val preferencesManager: PreferencesManager?,
                                 private val remoteConfigJson: String?) : AsyncAction {
        /**
         * Emits a single EmptyAction when the work finishes, is skipped or is disabled, or a
         * single ErrorAction when any step in the Rx chain fails.
         */
        override fun call(dispatcher: Dispatcher?): Observable<Action> {
            return if (remoteConfigJson != null && !remoteConfigJson.isBlank()
                    && preferencesManager != null && okHttpClient != null) {
                val config = SplashUtils.parseConfigMap(remoteConfigJson)
                if (config.isEmpty()) {
                    return Observable.just(EmptyAction())
                }

                val campaignFileUrl = config["url"] as? String
                if (campaignFileUrl == null || campaignFileUrl.isBlank()) {
                    return Observable.just(EmptyAction())
                }
                // This cast runs before the Rx chain, so a missing or non-Boolean "enable" throws
                // from call itself instead of becoming an ErrorAction.
                val enable = config["enable"] as Boolean

                // True means the URL stored by an earlier fetch matches, so the files already in
                // the splash directory belong to this config and are kept.
                val downloadConfig = Observable.just(preferencesManager!!.splashDialogConfigUrl == campaignFileUrl)
                        .subscribeOn(Schedulers.io())
                        .flatMap {
                            if (!it) {
                                val checkExist = File(SplashUtils.getSplashDir())
                                // A splash dir that exists but that FileUtils.deleteDir cannot remove stops the
                                // fetch with an error before the new URL is recorded.
                                if (checkExist.exists() && !FileUtils.deleteDir(checkExist)) {
                                    return@flatMap Observable.error<Boolean>(Throwable("delete splash path error"))
                                }
                                // The new URL is stored only after the old directory is gone, so
                                // InitAction never pairs this URL with files from a previous
                                // config.
                                preferencesManager!!.splashDialogConfigUrl = campaignFileUrl
                            }

                            val url = campaignFileUrl
                            // campaignFileUrl was already checked non-blank, so this always emits
                            // false; PromoNotDoneFilter then passes it exactly when "enable" is
                            // true.
                            return@flatMap Observable.just(!(url != null && !url.isBlank()))
                        }.filter(PromoNotDoneFilter(enable))
                        .map {
                            // True when config.json is present or downloads successfully; false
                            // makes ConfigPathMapper fail the chain, which ends as ErrorAction.
                            val configExist = File(SplashUtils.getSplashDir(), "config.json").exists()
                            if (!configExist) {
                                val url = campaignFileUrl
                                if (okHttpClient != null && url != null && !url.isBlank()) {
                                    DownloadUtils.downloadFile(url, SplashUtils.getSplashDir(), "config.json", okHttpClient, false)
                                } else {
                                    false
                                }
                            } else {
                                true
                            }
                        }.flatMap(ConfigPathMapper).flatMap(CampaignListMapper).map { list ->
                            var allDone = true
                            for (it in list) {
                                // Only campaigns that isCampaignActive accepts have their picture
                                // fetched; inactive ones are skipped without affecting allDone.
                                val activeStatus = SplashUtils.isCampaignActive(preferencesManager, it, true, true)
                                if (activeStatus) {
                                    val now = System.currentTimeMillis()
                                    val startDate = it.startDate
                                    val endDate = it.endDate
                                    // A campaign counts as done only when both dates exist and the
                                    // end is not in the future; a campaign missing either date
                                    // still gets its picture.
                                    val promoIsDone = it == null || startDate != null && endDate != null && endDate.time <= now
                                    if (!promoIsDone) {
                                        val version = it.version
                                        val picture = it.picture
                                        // The file name "<version>pic" is the same name InitAction
                                        // looks for, which is what links a downloaded picture to
                                        // its campaign.
                                        val success = okHttpClient != null && picture != null && !picture.isBlank() && DownloadUtils.downloadFile(picture,
                                                SplashUtils.getSplashDir(), "${version}pic", okHttpClient, true)
                                        if (!success) {
                                            allDone = false
                                            it.version
                                        } else {
                                            it.version
                                        }
                                    }
                                }
                            }
                            // allDone is false if any picture download failed, but
                            // EmptyActionMapper drops the value, so callers see EmptyAction either
                            // way.
                            return@map allDone
                        }
                // When "enable" is false the filter empties the stream and switchIfEmpty supplies
                // false, so the result is still one EmptyAction and no download happens.
                return downloadConfig.switchIfEmpty(Observable.just(false))
                        .map(EmptyActionMapper)
                        .onErrorReturnItem(ErrorAction())
            } else Observable.just(EmptyAction())
        }
    }

    @Suppress("UNUSED_PARAMETER")
    class InitAction(val preferencesManager: PreferencesManager?, private val remoteConfigJson: String?) : AsyncAction {
        override fun call(dispatcher: Dispatcher?): Observable<Action> {

            if (remoteConfigJson == null || remoteConfigJson.isBlank() || preferencesManager == null) {
                return Observable.just(InitResultAction(false, null))
            }
            val config = SplashUtils.parseConfigMap(remoteConfigJson)
            val campaignFileUrl = config["url"] as? String
            if (campaignFileUrl == null || campaignFileUrl.isBlank()) {
                return Observable.just(InitResultAction(false, null))
            }
            val enable = config["enable"] as Boolean

            val cachedCampaignFileUrl = preferencesManager.splashDialogConfigUrl
            val promoVersion = preferencesManager.splashDialogPromoVersion

            // A disabled config, or a URL that differs from the one the last fetch stored, means
            // the files on disk may belong to another config, so nothing is shown.
            if (!enable || cachedCampaignFileUrl != campaignFileUrl) {
                return Observable.just(InitResultAction(false, null))
            }
            val configExist = File(SplashUtils.getSplashDir(), "config.json").exists()
            if (!configExist) {
                return Observable.just(InitResultAction(false, null))
            }
            val campaignList = SplashUtils.parseCampaignList(SplashUtils.readConfigFile())
            if (campaignList == null || campaignList.isEmpty()) {
                return Observable.just(InitResultAction(false, null))
            }
            // Campaigns are checked in list order and the loop returns at the first one that
            // settles the outcome, so list order decides which of several eligible campaigns wins.
            for (campaign in campaignList) {
                val pictureExist = File(SplashUtils.getSplashDir(), campaign.version + "pic").exists()
                // The campaign whose version is already stored keeps its impression and click
                // counters; any other campaign goes to the else branch, which resets them.
                if (promoVersion == campaign.version) {
                    val notGarbageWithPicCached = pictureExist
                    val promoIsDone = run promoIsDone@ {
                        if (preferencesManager == null) {
                            return@promoIsDone false
                        }
                        if (preferencesManager.splashDialogPromoVersion != campaign.version) {
                            return@promoIsDone false
                        }
                        val isCampaignActive = SplashUtils.isCampaignActive(preferencesManager, campaign, true, true)
                        if (!isCampaignActive) {
                            return@promoIsDone false
                        }

                        // a non-premium campaign is not shown to premium users
                        if (!campaign.premium && preferencesManager.userInfoIspremiumed2 == true) {
                            return@promoIsDone false
                        }

                        val installTime = preferencesManager.appInstallTime2 ?: -1L
                        val now = System.currentTimeMillis()
                        val evasion = campaign.newUserEvasion
                        // newUserEvasion is in hours: with 24 the user must have installed at
                        // least 86,400,000 ms ago; with an unknown install time of -1 the
                        // difference is huge, so the check passes.
                        val reachInstallEvasion = if (evasion <= 0) {
                            true
                        } else {
                            now - installTime >= evasion.times(60 * 60 * 1000L)
                        }
                        if (!reachInstallEvasion) {
                            return@promoIsDone false
                        }
                        val startDate = campaign.startDate
                        // A missing start date counts as 0, so it never blocks the campaign.
                        if ((startDate?.time ?: 0L) > now) {
                            return@promoIsDone false
                        }
                        val endDate = campaign.endDate
                        if (endDate != null && endDate.time < now) {
                            return@promoIsDone false
                        }
                        // show limits: clicks, impressions and the interval (hours) between impressions
                        if (campaign.maxClick > 0
                                && (preferencesManager.splashDialogClickCount ?: -1) >= campaign.maxClick) {
                            return@promoIsDone false
                        }
                        // With maxImp 3 and a stored show count of 3, the campaign is hidden; a
                        // missing count becomes -1, which never reaches a positive limit.
                        if (campaign.maxImp > 0
                                && (preferencesManager.splashDialogShowCount ?: -1) >= campaign.maxImp) {
                            return@promoIsDone false
                        }
                        // impInterval is in hours: with 2, a dialog last shown 1 hour ago is held
                        // back, since 3,600,000 is under 7,200,000; a last show time of -1 always
                        // passes.
                        if (campaign.impInterval > 0
                                && now - (preferencesManager.splashDialogLastShowTime ?: -1L) < campaign.impInterval * 60L * 60 * 1000) {
                            return@promoIsDone false
                        }
                        true
                    }
                    // The stored campaign is shown only if its picture is cached and every limit
                    // above allows it.
                    if (notGarbageWithPicCached && promoIsDone) {
                        return Observable.just(InitResultAction(true, campaign))
                    } else {
                        val now = System.currentTimeMillis()
                        val startDate = campaign.startDate
                        val endDate = campaign.endDate
                        // While the stored campaign is still inside its dated window, showing
                        // nothing here keeps a later campaign from replacing it; outside the
                        // window the loop goes on to the next campaign.
                        if (startDate != null && endDate != null && startDate.time <= now && endDate.time > now) {
                            campaign.version
                            return Observable.just(InitResultAction(false, null))
                        }
                    }
                } else {
                    // Another campaign may take over when it is active, allowed for this user's
                    // premium state, past the new-user delay and inside its optional start and end
                    // dates.
                    val initStatus = preferencesManager != null
                            && SplashUtils.isCampaignActive(preferencesManager, campaign, true, true)

                    val unsubRefresh = run unsubRefresh@{
                        if (!initStatus) {
                            return@unsubRefresh false
                        }
                        // a non-premium campaign is not shown to premium users
                        if (preferencesManager == null || !campaign.premium && preferencesManager.userInfoIspremiumed2 == true) {
                            return@unsubRefresh false
                        }

                        val installTime = preferencesManager.appInstallTime2 ?: -1L
                        val now = System.currentTimeMillis()
                        val evasion = campaign.newUserEvasion
                        val reachInstallEvasion = if (evasion <= 0) {
                            true
                        } else {
                            now - installTime >= evasion.times(60 * 60 * 1000L)
                        }
                        if (!reachInstallEvasion) {
                            return@unsubRefresh false
                        }
                        val startDate = campaign.startDate
                        val endDate = campaign.endDate
                        val isGreaterThanStart = startDate == null || startDate.time <= now
                        // An end date equal to now still counts as inside the period.
                        val isInPromoPeriod = endDate == null || endDate.time - now >= 0
                        isGreaterThanStart && isInPromoPeriod
                    }
                    // Switching campaigns clears the click and show counters and the last show
                    // time first, so the new campaign's limits start from zero.
                    if (initStatus && unsubRefresh && pictureExist) {
                        if (preferencesManager != null) {
                            preferencesManager.splashDialogClickCount = 0
                        }
                        if (preferencesManager != null) {
                            preferencesManager.splashDialogLastShowTime = -1L
                        }
                        if (preferencesManager != null) {
                            preferencesManager.splashDialogPromoVersion = ""
                        }
                        if (preferencesManager != null) {
                            preferencesManager.splashDialogShowCount = 0
                        }
                        // The new version is stored so the next InitAction treats this campaign as
                        // the current one.
                        preferencesManager!!.splashDialogPromoVersion = campaign.version
                        return Observable.just(InitResultAction(true, campaign))
                    }
                }
            }

            return Observable.just(InitResultAction(false, null))
        }
    }

    /**
     * Action with no payload, emitted when fetching finishes, is skipped or is disabled.
     */
    class EmptyAction : Action
    /**
     * Action emitted when any step of the fetch chain fails.
     */
    class ErrorAction : Action
    /**
     * Outcome of InitAction; campaign is non-null only when success is true.
     */
    class InitResultAction(val success: Boolean, val campaign: Campaign?) : Action

    /**
     * Lets the fetch continue only when the config is enabled and the incoming flag is false.
     */
    private class PromoNotDoneFilter(private val enable: Boolean) : Predicate<Boolean> {
        @Throws(Exception::class) override fun test(success: Boolean): Boolean {
            return !success && enable
        }
    }

    /**
     * Turns the config-ready flag into the config.json contents, or fails the chain when the file
     * could not be obtained.
     */
    private object ConfigPathMapper : Function<Boolean, Observable<String>> {
        @Throws(Exception::class) override fun apply(configDone: Boolean): Observable<String> {
            return if (configDone) {
                Observable.just(SplashUtils.readConfigFile())
            } else {
                Observable.error(Throwable("splash config file is not ready"))
            }
        }
    }

    /**
     * Fails the chain on blank config text; otherwise emits the list parsed by
     * SplashUtils.parseCampaignList.
     */
    private object CampaignListMapper : Function<String, Observable<List<Campaign>>> {
        @Throws(Exception::class) override fun apply(config: String)
                : Observable<List<Campaign>> {
            return if (config.isBlank()) {
                Observable.error(Throwable("parse splash config file is null"))
            } else {
                Observable.just(SplashUtils.parseCampaignList(config))
            }
        }
    }

    /**
     * Replaces the fetch result with EmptyAction, so callers are told only that the fetch
     * finished, not whether the pictures downloaded.
     */
    private object EmptyActionMapper : io.reactivex.functions.Function<Boolean, Action> {
        @Throws(Exception::class) override fun apply(ignore: Boolean): Action {
            return EmptyAction()
        }
    }
}

/** Whether the user was last seen premium, false when never stored (SplashUtils reads it as getUserInfoIspremiumed2()). */
val PreferencesManager.userInfoIspremiumed2: Boolean
    get() = userInfoIspremiumed ?: false

/** The app's install time, -1 when never stored (SplashUtils reads it as getAppInstallTime2()). */
val PreferencesManager.appInstallTime2: Long
    get() = appInstallTime ?: -1L
