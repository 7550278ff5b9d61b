/*
 * Manages episode downloads by passing requests to one DownloadEngine that is built in the
 * constructor. Each UI entry point reads connectivity and download preferences. It then does one
 * of three things: it queues right away, it queues for Wi-Fi only, or it shows a confirmation
 * dialog whose buttons get handler objects built from this controller. Single episodes are turned
 * into EpisodeEntity rows, and each one goes through queueDownload, which logs analytics around
 * the engine call. Lists go through queueEpisodes. Auto download gathers subscribed-channel and
 * playlist episodes into DownloadBatch objects, and autoDownloadBatch hands those to the engine's
 * downloadAll.
 */
package app.data

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.text.TextUtils
import android.view.View
import androidx.annotation.StringRes
import app.config.remote.RemoteConfigRepository
import app.core.ui.AppPreferences
import app.store.reducers.RootStore
import purchase.PurchaseListState
import app.data.prefs.SyncStore
import app.storage.StorageManager
import app.util.CommonHelpers
import app.toast.ToastUtils
import app.UserAgentFilter
import download.db.ProgressCallback
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.snackbar.Snackbar
import fm.welvilin.audio.radio.podcast.data.DataManager
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper
import fm.welvilin.audio.radio.podcast.db.ChannelEntity
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import fm.welvilin.audiobook.radio.podcastz.R
import fm.welvilin.download.BatchResult
import fm.welvilin.download.DownloadEngine
import fm.welvilin.download.DownloadStorage
import fm.welvilin.download.extension.idGenerator
import fm.welvilin.download.extension.withDownloader
import fm.welvilin.player.WelviLinPlayer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import io.reactivex.functions.Function as RxFunction
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/**
 * One instance per injector component, so every caller shares the same engine and the same
 * listener list.
 */
@Singleton
open class EpisodeDownloadController @Inject constructor(
        val context: Context,
        val prefs: AppPreferences,
        val channelStore: RootStore,
        accountRepository: okhttp3.OkHttpClient.Builder,
        dataManager: DataManager,
        val episodeHelper: EpisodeHelper,
        userAgent: String,
        syncStore: SyncStore,
        val tracker: AnalyticsLogger,
        val player: WelviLinPlayer,
        scheduler: io.requery.reactivex.ReactiveEntityStore<io.requery.Persistable>,
        remoteConfig: RemoteConfigRepository,
        storageManager: StorageManager,
        userAgentFilter: UserAgentFilter) {

    val pathProvider: StorageManager = storageManager
    /**
     * Built once, when the controller is created. The DownloadHelper gets this controller plus the
     * network, storage and config collaborators, so the engine can call back into this class.
     */
    val downloadEngine: DownloadEngine = DownloadEngine(context, scheduler, userAgentFilter, userAgent, DownloadHelper(this, userAgentFilter, channelStore, context, prefs, pathProvider, remoteConfig, accountRepository))

    /**
     * Read from pathProvider on every access, so a change of storage location shows up in the next
     * small-file check.
     */
    val downloadPath: String
        get() = pathProvider.downloadPath

    /**
     * Loads with a null first argument and a one-minute timeout. Any error, timeout included,
     * becomes a LoadedEpisodes built from the throwable through the constructor reference, so
     * subscribers get a value instead of an error.
     */
    fun fetchEpisodes(eids: List<String>): ObservableSource<LoadedEpisodes> {
        return episodeHelper.loadLoadedEpisodes(null as String?, eids).timeout(1L, TimeUnit.MINUTES).onErrorReturn(::LoadedEpisodes)
    }

    fun fetchEpisodesWithTimeout(episodeIds: List<String>): ObservableSource<LoadedEpisodes> {
        return episodeHelper.loadLoadedEpisodes(null as String?, episodeIds).timeout(1L, TimeUnit.MINUTES).onErrorReturn(::LoadedEpisodes)
    }

    /**
     * Unlike the two fetch methods above, an error or the one-minute timeout reaches the
     * subscriber as an error.
     */
    fun fetchEpisodeStream(eids: List<String>): ObservableSource<*> {
        return episodeHelper.loadEpisodesOrError(eids).timeout(1L, TimeUnit.MINUTES).toObservable()
    }

    fun resumeDownloads(eids: List<String>) {
        eids.toString()
        // Passes the ids, null and the one-element list [1] to the engine's startDownloads.
        downloadEngine.startDownloads(eids, null, intArrayOf(1).toList())
    }

    /**
     * Loads the episodes of these ids and queues them (the playlists' settings page: scope 2, byAuto true);
     * over wifi only unless downloads over mobile data are on, as the channels' auto download does.
     */
    fun download(eids: List<String>, scope: Int, byAuto: Boolean) {
        // Errors from loading have already become a value in fetchEpisodes, so the success lambda
        // runs. isDownloadOverMobileData is read when that value arrives, not when download is
        // called.
        Observable.wrap(fetchEpisodes(eids))
                .subscribe({ queueEpisodes(it.values, !prefs.isDownloadOverMobileData, byAuto, scope, "auto_download") }, ThrowableLogger.INSTANCE)
    }

    fun resumeAllDownloads(context: Context, dialog: MaterialDialog) {
        // Passes the status list 3, 7, 4 and the value 3 to the engine's changeStatus. The dialog
        // and context arguments are not used here.
        downloadEngine.changeStatus(listOf(3, 7, 4), 3)
        showNoNetworkMessage()
    }

    fun isDownloadAllowed(purchaseState: PurchaseListState, episode: Episode): Boolean {
        // True when the url lacks the premium path. Otherwise the episode needs a non-null channel
        // for which isChannelLock returns false. A premium url with a null channel gives false.
        return !episode.url.contains("podcast.example/premium/episode") || episode.channel != null && !episode.channel.isChannelLock(purchaseState)
    }

    fun createResultBatch(pair: Pair<BatchResult, Collection<EpisodeEntity>>): DownloadBatch {
        // Type 1 batch that keeps the BatchResult. autoDownloadBatch hands that result to
        // handleBatchResult before it queues anything.
        return DownloadBatch(1, pair.second, pair.first)
    }

    fun confirmDownloadEpisode(episode: Episode, section: String, context: Context, dialog: MaterialDialog) {
        // Sets the just-once flag before queueing with wifiOnly false, so the engine gets 3 as its
        // last argument.
        prefs.setBoolean("pref_use_data_download_just_once", true)
        enqueueEpisode(episode, false, section)

        showDownloadMessage(R.string.aq)
    }

    /**
     * Same steps as confirmDownloadEpisode, but the message goes through showSnackbarOrToast for
     * this view.
     */
    fun confirmDownloadEpisodeView(episode: Episode, section: String, view: View, dialog: MaterialDialog) {
        prefs.setBoolean("pref_use_data_download_just_once", true)
        enqueueEpisode(episode, false, section)

        showSnackbarOrToast(view, R.string.aq)
    }

    fun confirmDownloadEntity(entity: EpisodeEntity, context: Context, dialog: MaterialDialog) {
        prefs.setBoolean("pref_use_data_download_just_once", true)
        // Calls the engine directly with last argument 3. This skips queueDownload, so no
        // episode_download or invalid_download event is logged.
        downloadEngine.download(entity, false, false, 0, 3)
        showNoNetworkMessage()
    }

    fun confirmEntityDownload(entity: EpisodeEntity, dialog: MaterialDialog) {
        prefs.setBoolean("pref_use_data_download_just_once", true)
        // Goes through downloadEntity, so autocancel is true and the analytics events carry the
        // section "download".
        downloadEntity(entity, false)
    }

    fun confirmBatchDownload(episodes: List<Episode>, section: String, dialog: MaterialDialog) {
        prefs.setBoolean("pref_use_data_download_just_once", true)
        // Batch variant: byAuto false and scope 0, with a plain toast and no small-file check.
        queueEpisodes(episodes, false, false, 0, section)
        ToastUtils.showToastResource(R.string.aq)
    }

    fun downloadEpisodeOverWifi(episode: Episode, section: String, context: Context, dialog: MaterialDialog) {
        // wifiOnly true, so the engine gets 1 as its last argument.
        enqueueEpisode(episode, true, section)
        showDownloadMessage(R.string.ar)
    }

    fun downloadEpisodeOverWifiView(episode: Episode, section: String, view: View, dialog: MaterialDialog) {
        enqueueEpisode(episode, true, section)
        showSnackbarOrToast(view, R.string.ar)
    }

    fun downloadBatchOverWifi(episodes: List<Episode>, section: String, dialog: MaterialDialog) {
        val ignored = 5 shr 0 xor 0
        // wifiOnly true, byAuto false, scope 0, followed by a plain toast.
        queueEpisodes(episodes, true, false, 0, section)
        ToastUtils.showToastResource(R.string.ar)
    }

    fun showDownloadMessage(@StringRes resId: Int) {
        // Shows the given message only when isSmallFile(downloadPath) holds. Otherwise it shows l1
        // in its place.
        if (CommonHelpers.isSmallFile(downloadPath)) {
            ToastUtils.showToastResource(resId)
        } else {
            ToastUtils.showToastResource(R.string.l1)
        }
    }

    fun showSnackbarOrToast(view: View, @StringRes resId: Int) {
        if (CommonHelpers.isSmallFile(downloadPath)) {
            // Only aq is swapped for a snackbar showing l8, with an agm action button. Every other
            // message is a toast.
            if (resId == R.string.aq) {
                Snackbar.make(view, view.context.getString(R.string.l8), Snackbar.LENGTH_LONG)
                        .setAction(view.context.getString(R.string.agm),
                                DownloadedNavigationListener.INSTANCE).show()
            } else {
                ToastUtils.showToastResource(resId)
            }
        } else {
            ToastUtils.showToastResource(R.string.l1)
        }
    }


    /**
     * Decides how one episode is queued. Offline, it is queued for Wi-Fi with message as. If
     * either mobile-data preference is on, it is queued with no network limit. If Wi-Fi is
     * connected, or neither Wi-Fi nor mobile is, it is queued for Wi-Fi. With only mobile
     * connected, a dialog is shown instead.
     */
    fun downloadEpisodeOnNetwork(context: Context, episode: Episode, section: String) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetworkInfo
        // A network that is still connecting counts as connected, so it takes the online branch.
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting

        if (!isConnected) {
            enqueueEpisode(episode, true, section)
            showDownloadMessage(R.string.`as`)
        } else {
            // Either preference lets the download use any network, so the engine gets 3.
            if (prefs.isDownloadOverMobileData || prefs.isUseDataDownloadJustOnce) {
                enqueueEpisode(episode, false, section)
                showDownloadMessage(R.string.aq)
            } else {
                // Wi-Fi network check
                val wifiManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                // The flag only ever turns true. One connected Wi-Fi network is enough, and an
                // exception for one network is swallowed so the scan goes on to the rest.
                var isWifiConnected = false
                val wifiNetworks: Array<Network>? = wifiManager?.allNetworks
                if (wifiManager != null && wifiNetworks != null) {
                    for (network in wifiNetworks) {
                        try {
                            val info = wifiManager.getNetworkInfo(network)
                            if (info != null && info.type == ConnectivityManager.TYPE_WIFI) {
                                isWifiConnected = isWifiConnected || info.isConnected
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
                // The mobile scan runs only when no Wi-Fi network is connected.
                if (!isWifiConnected) {
                    // Mobile network check
                    val mobileManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    var isMobileConnected = false
                    val mobileNetworks: Array<Network>? = mobileManager.allNetworks
                    if (mobileNetworks != null) {
                        for (network in mobileNetworks) {
                            try {
                                val info = mobileManager.getNetworkInfo(network)
                                if (info != null && info.type == ConnectivityManager.TYPE_MOBILE) {
                                    isMobileConnected = isMobileConnected || info.isConnected
                                }
                            } catch (e: Throwable) {
                            }
                        }
                    }
                    // Mobile-only connection: the return below skips the enqueue after this block,
                    // so nothing is queued until one of the dialog's handlers acts.
                    if (isMobileConnected) {
                        val dialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
                        dialog.title(R.string.jn); dialog.message(R.string.iz); dialog.positiveButton(R.string.od,
                                null, (EpisodeDialogAction(this, episode, section, context) as (MaterialDialog) -> Unit))
                        dialog.negativeButton(R.string.cx, null, (DismissDialogAction.INSTANCE as (MaterialDialog) -> Unit))
                        dialog.neutralButton(R.string.og, null,
                                (EpisodeStringContextDialogHandler(this, episode, section, context) as (MaterialDialog) -> Unit))
                        dialog.show()
                        return
                    }
                }
                // Reached with Wi-Fi connected, or with a connected network that is neither Wi-Fi
                // nor mobile. The episode is queued for Wi-Fi only, with message aq.
                enqueueEpisode(episode, true, section)
                showDownloadMessage(R.string.aq)
            }
        }

    }

    /**
     * Batch form of downloadEpisodeOnNetwork. It reaches its branches the same way, but shows
     * plain toasts with no small-file check and uses the list dialog handlers.
     */
    fun downloadEpisodesOnNetwork(context: Context, episodes: List<Episode>, section: String) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting

        if (!isConnected) {
            // When offline, the batch is queued with scope 2. Every other branch uses scope 0.
            queueEpisodes(episodes, true, false, 2, section)
            ToastUtils.showToastResource(R.string.`as`)
        } else {
            if (prefs.isDownloadOverMobileData || prefs.isUseDataDownloadJustOnce) {
                queueEpisodes(episodes, false, false, 0, section)
                ToastUtils.showToastResource(R.string.aq)
            } else {
                // Wi-Fi network check
                val wifiManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                var isWifiConnected = false
                val wifiNetworks: Array<Network>? = wifiManager?.allNetworks
                if (wifiManager != null && wifiNetworks != null) {
                    for (network in wifiNetworks) {
                        try {
                            val info = wifiManager.getNetworkInfo(network)
                            if (info != null && info.type == ConnectivityManager.TYPE_WIFI) {
                                isWifiConnected = isWifiConnected || info.isConnected
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
                if (!isWifiConnected) {
                    // Mobile network check
                    val mobileManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    var isMobileConnected = false
                    val mobileNetworks: Array<Network>? = mobileManager.allNetworks
                    if (mobileNetworks != null) {
                        for (network in mobileNetworks) {
                            try {
                                val info = mobileManager.getNetworkInfo(network)
                                if (info != null && info.type == ConnectivityManager.TYPE_MOBILE) {
                                    isMobileConnected = isMobileConnected || info.isConnected
                                }
                            } catch (e: Throwable) {
                            }
                        }
                    }
                    if (isMobileConnected) {
                        val dialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
                        dialog.title(R.string.jn); dialog.message(R.string.iz); dialog.positiveButton(R.string.od,
                                null, (EpisodeListDialogAction(this, episodes, section) as (MaterialDialog) -> Unit))
                        dialog.negativeButton(R.string.cx, null, (DismissDialogAction.INSTANCE as (MaterialDialog) -> Unit))
                        dialog.neutralButton(R.string.og, null,
                                (BatchActionDialogAction(this, episodes, section) as (MaterialDialog) -> Unit))
                        dialog.show()
                        return
                    }
                }
                queueEpisodes(episodes, true, false, 0, section)
                ToastUtils.showToastResource(R.string.aq)
            }
        }

    }

    /**
     * Same decision as downloadEpisodeOnNetwork, but it uses the view's context for the system
     * services and the dialog. Messages go through showSnackbarOrToast, so aq can become a
     * snackbar.
     */
    fun downloadEpisodeFromView(view: View, episode: Episode, section: String) {
        val cm = view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting

        if (!isConnected) {
            enqueueEpisode(episode, true, section)
            showSnackbarOrToast(view, R.string.`as`)
        } else {

            if (prefs.isDownloadOverMobileData || prefs.isUseDataDownloadJustOnce) {
                enqueueEpisode(episode, false, section)
                showSnackbarOrToast(view, R.string.aq)
            } else {
                // Wi-Fi network check
                val wifiManager = view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                var isWifiConnected = false
                val wifiNetworks: Array<Network>? = wifiManager?.allNetworks
                if (wifiManager != null && wifiNetworks != null) {
                    for (network in wifiNetworks) {
                        try {
                            val info = wifiManager.getNetworkInfo(network)
                            if (info != null && info.type == ConnectivityManager.TYPE_WIFI) {
                                isWifiConnected = isWifiConnected || info.isConnected
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
                if (!isWifiConnected) {
                    // Mobile network check
                    val mobileManager = view.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    var isMobileConnected = false
                    val mobileNetworks: Array<Network>? = mobileManager.allNetworks
                    if (mobileNetworks != null) {
                        for (network in mobileNetworks) {
                            try {
                                val info = mobileManager.getNetworkInfo(network)
                                if (info != null && info.type == ConnectivityManager.TYPE_MOBILE) {
                                    isMobileConnected = isMobileConnected || info.isConnected
                                }
                            } catch (e: Throwable) {
                            }
                        }
                    }
                    if (isMobileConnected) {
                        val dialog = MaterialDialog(view.context, MaterialDialog.DEFAULT_BEHAVIOR)
                        dialog.title(R.string.jn); dialog.message(R.string.iz); dialog.positiveButton(R.string.od,
                                null, (EpisodeDownloadAction(this, episode, section, view) as (MaterialDialog) -> Unit))
                        dialog.negativeButton(R.string.cx, null, (MaterialDialogCloser.INSTANCE as (MaterialDialog) -> Unit))
                        dialog.neutralButton(R.string.og, null,
                                (EpisodeViewDialogHandler(this, episode, section, view) as (MaterialDialog) -> Unit))
                        dialog.show()
                        return
                    }
                }
                enqueueEpisode(episode, true, section)
                showSnackbarOrToast(view, R.string.aq)
            }
        }


    }


    fun enqueueEpisode(episode: Episode, wifiOnly: Boolean, section: String) {
        val episodeEntity = EpisodeEntity().apply {
            website = episode.website
            description = episode.description
            author = episode.author
            url = episode.url
            releaseDate = episode.releaseDate
            title = episode.title
            coverUrl = episode.coverUrl
            eId = episode.eid
            currentPosition = episode.playTime
            duration = episode.duration
            size = episode.size
            // networkScope 1 and downloadStatus 0 are stored on the row whatever wifiOnly is. The
            // value that goes to the engine comes from wifiOnly in queueDownload.
            networkScope = 1
            downloadStatus = 0
            // With no status info, playStatus keeps the entity's default. Otherwise
            // "played_incomplete" gives 2, and any unknown status gives 0.
            if (episode.episodeStatusInfo != null) {
                val status = episode.episodeStatusInfo.status
                playStatus = when {
                    TextUtils.equals(status, "new") -> 1
                    TextUtils.equals(status, "played_incomplete") -> 2
                    TextUtils.equals(status, "played_complete") -> 3
                    else -> 0
                }
            }
            playCount = 0
            isNewPlay = false
            isNeedSync = false
            cid = episode.cid
            // A null release date gives 0 rather than a missing timestamp.
            updateTimestamp = if (episode.releaseDate == null) 0L else episode.releaseDate.time
            downloadTimestamp = System.currentTimeMillis()
        }
        val channelEntity: ChannelEntity = ChannelHelper.toEntity(episode.channel)
        // The channel entity gets the episode's cid when its own is empty, so the row's channel
        // carries an id whenever the episode has one.
        if (TextUtils.isEmpty(channelEntity.cid)) {
            channelEntity.cid = episode.cid
        }
        episodeEntity.channel = channelEntity

        // A single user download: autocancel false, batch false, priority 0.
        queueDownload(episodeEntity, wifiOnly, false, false, 0, section)
    }

    fun toggleEpisodeDownload(episodes: DownloadEpisodes, episode: Episode, view: View,
                              section: String) {
        // The first matching state wins. Running or pending downloads are paused. Paused, missing
        // or failed ones are started again through the network checks. Finished ones show b8. Any
        // other state does nothing.
        if (episodes.isDownloading(episode.eid) ||
                episodes.isDownloadPending(episode.eid)) {
            downloadEngine.pause(episode.eid)
            ToastUtils.showToastResource(R.string.kb)
        } else if (episodes.isDownloadPaused(episode.eid) ||
                episodes.isNotDownloaded(episode.eid)) {
            downloadEpisodeFromView(view, episode, section)
        } else if (episodes.isDownloadError(episode.eid)) {
            downloadEpisodeFromView(view, episode, section)
        } else if (episodes.isDownloaded(episode.eid)) {
            ToastUtils.showToastResource(R.string.b8)
        }
    }


    fun downloadEntityWithCheck(entity: EpisodeEntity, context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork = cm.activeNetworkInfo
        val isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting

        // Unlike the episode methods, being offline shows a07 and queues nothing.
        if (!isConnected) {
            ToastUtils.showToastResource(R.string.a07)
        } else {

            // Only isDownloadOverMobileData is checked here. The just-once flag does not open this
            // branch.
            if (prefs.isDownloadOverMobileData) {
                // Calls the engine directly with last argument 3, so no analytics events are
                // logged.
                downloadEngine.download(entity, false, false, 0, 3)
                showNoNetworkMessage()
            } else {
                // Wi-Fi network check
                val wifiManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                var isWifiConnected = false
                val wifiNetworks: Array<Network>? = wifiManager?.allNetworks
                if (wifiManager != null && wifiNetworks != null) {
                    for (network in wifiNetworks) {
                        try {
                            val info = wifiManager.getNetworkInfo(network)
                            if (info != null && info.type == ConnectivityManager.TYPE_WIFI) {
                                isWifiConnected = isWifiConnected || info.isConnected
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
                if (!isWifiConnected) {
                    // Mobile network check
                    val mobileManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    var isMobileConnected = false
                    val mobileNetworks: Array<Network>? = mobileManager.allNetworks
                    if (mobileNetworks != null) {
                        for (network in mobileNetworks) {
                            try {
                                val info = mobileManager.getNetworkInfo(network)
                                if (info != null && info.type == ConnectivityManager.TYPE_MOBILE) {
                                    isMobileConnected = isMobileConnected || info.isConnected
                                }
                            } catch (e: Throwable) {
                            }
                        }
                    }
                    // Mobile-only connection: the positive button gets an EntityDialogAction, and
                    // both other buttons get shared dismiss objects.
                    if (isMobileConnected) {
                        val dialog = MaterialDialog(context, MaterialDialog.DEFAULT_BEHAVIOR)
                        dialog.title(R.string.jn); dialog.message(R.string.iz); dialog.positiveButton(R.string.od,
                                null, (EntityDialogAction(this, entity, context) as (MaterialDialog) -> Unit))
                        dialog.negativeButton(R.string.cx, null, (CloseDialogAction.INSTANCE as (MaterialDialog) -> Unit))
                        dialog.neutralButton(R.string.og, null,
                                (DialogDismissAction.INSTANCE as (MaterialDialog) -> Unit))
                        dialog.show()
                        return
                    }
                }
                // Wi-Fi or another network type: last argument 1.
                downloadEngine.download(entity, false, false, 0, 1)
                showNoNetworkMessage()
            }
        }

    }

    /**
     * Shows l1 only when the small-file check fails. When it passes, nothing is shown.
     */
    fun showNoNetworkMessage() {
        if (!CommonHelpers.isSmallFile(downloadPath)) {
            ToastUtils.showToastResource(R.string.l1)
        }
    }


    fun getDownloadProgress(entity: EpisodeEntity): Int {
        val downloader = withDownloader
        var taskId: Int? = null
        if (!TextUtils.isEmpty(entity.url) && !TextUtils.isEmpty(entity.filePath)) {
            // A stored task id of 0 is taken as unset, so an id is generated from url and filePath
            // with false as the third argument.
            taskId = if (entity.downloadTaskId == 0) {
                idGenerator.generateId(entity.url, entity.filePath, false)
            } else {
                entity.downloadTaskId
            }
        }
        // The result is the first downloader value divided by the second, times 100, truncated; 30
        // and 120 give 25. An empty url or filePath gives -1 instead. If the second value is 0,
        // the result is 0.
        return if (taskId != null) {
            val total = downloader.getTotal(taskId).toDouble()
            if (total == 0.0) 0 else (downloader.getSoFar(taskId).toDouble() / total * 100).toInt()
        } else {
            -1
        }
    }

    fun getDownloadFile(md5id: String, channelTitle: String, filePath: String): File =
            pathProvider.getDownloadFile(md5id, channelTitle, filePath)

    /**
     * Section "download" and autocancel true, so every call logs its events under that section.
     */
    fun downloadEntity(entity: EpisodeEntity, wifiOnly: Boolean) {
        queueDownload(entity, wifiOnly, true, false, 0, "download")
    }


    fun queueDownload(entity: EpisodeEntity, wifiOnly: Boolean, autocancel: Boolean, batch: Boolean, priority: Int, section: String) {
        val eid = entity.eId
        // A missing cid is logged as invalid_download, with the priority as a number. The download
        // still goes ahead.
        if (TextUtils.isEmpty(entity.cid)) {
            tracker.analytics.logEvent("invalid_download", section, eid, priority.toLong())
        }
        // wifiOnly true gives 1 as the engine's last argument, and false gives 3. The usage and
        // download events are logged only after the engine call returns.
        downloadEngine.download(entity, autocancel, batch, priority, if (wifiOnly) 1 else 3)
        tracker.trackDailyUsageLimit("episode_download")
        tracker.analytics.logEvent("episode_download", section, eid)
    }

    fun addDownloadListener(listener: ProgressCallback) {
        // Each added callback stays in the engine's list until removeDownloadListener is called
        // with the same object.
        downloadEngine.listeners.add(listener)
    }

    fun removeDownloadListener(listener: ProgressCallback) {
        downloadEngine.listeners.remove(listener)
    }


    fun removeDownload(eid: String) {
        downloadEngine.remove(eid)
    }

    /** Deletes these downloaded episodes (status 1): their rows and their files. */
    fun deleteEpisodes(eids: List<String>) {
        // The null and the list [1] go to the engine's deleteEpisodes, as in the description
        // above.
        downloadEngine.deleteEpisodes(eids, null, listOf(1))
    }

    /**
     * Logs the same events as queueDownload without queueing anything. Here invalid_download comes
     * after episode_download.
     */
    fun trackDownload(section: String, priority: Int, mEpisode: Episode) {
        tracker.trackDailyUsageLimit("episode_download")
        tracker.analytics.logEvent("episode_download", section, mEpisode.eid)

        val episodeId = mEpisode.eid
        if (TextUtils.isEmpty(mEpisode.cid)) {
            tracker.analytics.logEvent("invalid_download", section, episodeId, priority.toLong())
        }
    }

    /**
     * Entity version of trackDownload, with the events in the same order.
     */
    fun trackDownloadEntity(section: String, priority: Int, episodeEntity: EpisodeEntity) {

        tracker.trackDailyUsageLimit("episode_download")
        tracker.analytics.logEvent("episode_download", section, episodeEntity.eId)
        val episodeId = episodeEntity.eId
        if (TextUtils.isEmpty(episodeEntity.cid)) {
            tracker.analytics.logEvent("invalid_download", section, episodeId, priority.toLong())
        }

    }

    fun cancelDownloads(eids: Collection<String>,
                        scope: Int, shouldUpdate: Boolean) {
        // Loads the stored rows for these ids and maps them through ChannelEpisodeMapper. Each
        // result goes to BatchDownloadConsumer with shouldUpdate and scope. Errors go to
        // IgnoreErrorConsumer.
        downloadEngine.downloadStorage.getEpisodes(eids)
                .flatMap(ChannelEpisodeMapper(this))
                .subscribe(BatchDownloadConsumer(this, shouldUpdate, scope), IgnoreErrorConsumer.INSTANCE)
    }


    fun queueEpisodes(baseEpisodes: Collection<Episode>, wifiOnly: Boolean, byAuto: Boolean, scope: Int, section: String) {
        // blockingGet holds the calling thread until every episode has been run through
        // BatchEpisodeMapper (with section and scope) and converted. An empty collection still
        // reaches downloadAll, as an empty list.
        val requests = Observable.fromIterable(baseEpisodes)
                .doOnNext(BatchEpisodeMapper(this, section, scope))
                .map(EpisodeHelperMapper.INSTANCE)
                .toList().blockingGet() as List<EpisodeEntity>
        downloadEngine.downloadAll(requests, byAuto, scope, if (wifiOnly) 1 else 3)
    }

    fun createBatch(episodes: List<EpisodeEntity>): DownloadBatch {
        // Type 2 batch with no BatchResult. In autoDownloadBatch its scope becomes 2.
        return DownloadBatch(2, episodes)
    }

    fun autoDownloadLoaded(wifiOnly: Boolean, scope: Int, loadedEpisodes: LoadedEpisodes) {
        // Always byAuto true, with section "auto_download".
        queueEpisodes(loadedEpisodes.values, wifiOnly, true, scope, "auto_download")
    }

    fun autoDownloadBatch(wifiOnly: Boolean, batch: DownloadBatch) {
        val type = batch.type
        val size = batch.episodes.size

        val result = batch.result
        if (result != null) {
            // Runs before queueing, so the engine handles the result first. Only batches built by
            // createResultBatch carry one.
            downloadEngine.handleBatchResult(result, null)
        }

        val baseEpisodes = batch.episodes
        // The batch type becomes the scope: 1 for createResultBatch, 2 for createBatch. byAuto is
        // always true here.
        val scope = batch.type
        val requests = Observable.fromIterable(baseEpisodes)
                .doOnNext(AutoDownloadMapper(this, "auto_download", scope))
                .toList().blockingGet()
        downloadEngine.downloadAll(requests, true, scope, if (wifiOnly) 1 else 3)
    }

    @Suppress("UNCHECKED_CAST")
    fun autoDownloadChannels(channelIds: List<String>?): Boolean {
        Thread.currentThread().name
        if (!CommonHelpers.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false
        }

        val status: SubscribedChannelStatus? = channelStore.subscribedStatus
        if (status == null || status.isEmpty()) {
            return false
        }

        val wifiOnly = !prefs.isDownloadOverMobileData
        val channels: Collection<String> = if (channelIds == null || channelIds.isEmpty())
            status.getCids()
        else
            channelIds

        // subscribedStatus is read again, as a map, and the chain runs only when it is non-empty.
        // Otherwise the channel part is an empty observable.
        val subscribedMap: HashMap<*, *>? = channelStore.subscribedStatus
        val observable: Observable<DownloadBatch> = if (subscribedMap != null && !subscribedMap.isEmpty()) {
            val downloadState = channelStore.downloadState
            val storage: DownloadStorage = downloadEngine.downloadStorage
            // The eids are flattened and grouped by 50, so 120 eids make groups of 50, 50 and 20.
            // Each group is mapped and filtered against downloadState, and the results are
            // collected into one list and one DownloadBatch.
            storage.getChannelAutoDownloadEids(channels)
                    .flatMap(EidsFlattenMapper.INSTANCE)
                    .buffer(50)
                    .flatMap(ChannelIdMapper(this))
                    .flatMap(EpisodeFilterPredicateHolder.INSTANCE)
                    .filter(EpisodeFilterPredicate(this, downloadState))
                    .map(EpisodeHelperMapper.INSTANCE as RxFunction<Any, EpisodeEntity>)
                    .toList().toObservable()
                    .flatMap(ChannelMapper(this))
                    .map(EpisodePairMapper(this) as RxFunction<Any, DownloadBatch>)
        } else {
            Observable.empty<DownloadBatch>()
        }

        // Default-playlist eids are used only when playlist auto download is on. Otherwise an
        // empty list is passed to getEpisodes.
        val eids: List<String> = if (prefs.isAutoDownloadPlaylist) {
            channelStore.playlist.getEids("_default")
        } else {
            ArrayList()
        }

        // concat finishes the channel batch before it starts the playlist batch. Each batch that
        // passes EntryValidPredicate goes to EpisodeLoadConsumer with wifiOnly, and errors go to
        // ThrowableLogger.
        Observable.concat(observable,
                downloadEngine.downloadStorage.getEpisodes(eids)
                        .flatMap(PlaylistEpisodeLoader(this))
                        .flatMap(LoadedEpisodesMapper.INSTANCE as RxFunction<Any, ObservableSource<Episode>>)
                        .map(EpisodeHelperMapper.INSTANCE as RxFunction<Any, EpisodeEntity>)
                        .toList().toObservable()
                        .map(EpisodeListMapper(this) as RxFunction<Any, DownloadBatch>)
        )
                .filter(EntryValidPredicate.INSTANCE)
                .subscribe(EpisodeLoadConsumer(this, wifiOnly), ThrowableLogger.INSTANCE)

        // True means the chain was subscribed. It says nothing about whether any episode was
        // queued.
        return true
    }

    fun filterAutoDownloadEpisodes(entities: List<EpisodeEntity>): ObservableSource<Pair<BatchResult, List<EpisodeEntity>>> {
        // The engine's storage returns the BatchResult and the remaining episodes as a pair, which
        // fits createResultBatch.
        return downloadEngine.downloadStorage.filterChannelAutoDownloadEpisode2(entities)
    }

    /**
     * An inner class, so each batch holds a reference to this controller. The constructors copy
     * the collection into a new ArrayList, so later changes to the caller's collection do not
     * reach the batch.
     */
    inner class DownloadBatch {
        val type: Int
        val episodes: List<EpisodeEntity>
        val result: BatchResult?

        constructor(type: Int, collection: Collection<EpisodeEntity>) {
            this.type = type
            episodes = ArrayList(collection)
            result = null
        }

        constructor(type: Int, collection: Collection<EpisodeEntity>, result: BatchResult?) {
            this.type = type
            episodes = ArrayList(collection)
            this.result = result
        }
    }

    /** The episode lists' "download all": the picked episodes, with the network checks of a batch. */
    fun downloadAll(context: Context, episodes: List<Episode>, section: String) {
        downloadEpisodesOnNetwork(context, episodes, section)
    }

    /** Deletes one downloaded episode: its row and its file. */
    fun deleteDownload(eid: String) {
        deleteEpisodes(listOf(eid))
    }

    companion object {
        @JvmStatic
        fun flattenEpisodes(episodes: LoadedEpisodes): ObservableSource<Episode> {
            return Observable.fromIterable(episodes.values)
        }

        @JvmStatic
        fun flattenLoadedEpisodes(episodes: LoadedEpisodes): ObservableSource<Episode> {
            return Observable.fromIterable(episodes.values)
        }

        @JvmStatic
        fun logAutoDownloadError(throwable: Throwable) {
            // Logs a fixed message at error level through Timber. The throwable argument is not
            // passed to it.
            timber.log.Timber.e("Start auto download error")
        }

        @JvmStatic
        fun computeFilesSize(paths: List<String>?, emitter: ObservableEmitter<Long>) {
            // Adds up the lengths of the files that exist and skips missing ones. Files of 100 and
            // 250 bytes plus one missing path give 350. Null or empty input emits 0. Exactly one
            // value is emitted, then completion.
            var total: Long = 0
            if (paths != null && !paths.isEmpty()) {
                for (path in paths) {
                    val file = File(path)
                    if (file.exists()) {
                        total += file.length()
                    }
                }
                emitter.onNext(total)
                emitter.onComplete()
                return
            }
            emitter.onNext(0L)
            emitter.onComplete()
        }

        @JvmStatic
        fun computeFileSizes(paths: Map<*, String>?, emitter: ObservableEmitter<Map<Any?, Long>>) {
            // Maps each key to its file's length, and only existing files get an entry. Null or
            // empty input completes with no value, where computeFilesSize would emit 0.
            if (paths != null && !paths.isEmpty()) {
                val pathSize = HashMap<Any?, Long>()
                paths.entries.forEach { (key, value) ->
                    val file = File(value)
                    if (file.exists()) {
                        pathSize[key] = file.length()
                    }
                }
                emitter.onNext(pathSize)
                emitter.onComplete()
                return
            }
            emitter.onComplete()
        }

        @JvmStatic
        fun hasEpisodes(batch: EpisodeDownloadController.DownloadBatch): Boolean {
            // True when the batch holds at least one entity.
            return !batch.episodes.isEmpty()
        }
    }

    /** The episode player's name for toggleEpisodeDownload (its download button). */
    fun onDownloadClicked(episodes: DownloadEpisodes, episode: Episode, view: View, section: String) =
        toggleEpisodeDownload(episodes, episode, view, section)
}
