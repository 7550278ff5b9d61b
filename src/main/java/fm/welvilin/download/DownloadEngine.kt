package fm.welvilin.download

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.UserAgentFilter
import app.data.DownloadHelper
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import download.db.ProgressCallback
import download.rx.AppLogger
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import fm.welvilin.download.extension.clear
import fm.welvilin.download.extension.pause
import fm.welvilin.download.extension.withDownloader
import fm.welvilin.download.local.DownloadPreference
import fm.welvilin.utils.ApiProxy
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import io.requery.Persistable
import io.requery.reactivex.ReactiveEntityStore
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs the episode downloads: each request goes through one DownloadStorage transaction on the
 * download table, and the engine then acts on the BatchResult it gives back (START hands the file to
 * FileDownloader; PAUSE, PAUSE_ALL and INTERRUPT stop a running file; CANCEL and DELETE drop it; an
 * ERROR item marked "needPause" stops it too). Whenever a slot may have come free, the next waiting
 * episode is polled. Listeners hear each download's status and bytes.
 */
class DownloadEngine(
    context: Context,
    database: ReactiveEntityStore<Persistable>,
    userAgentFilter: UserAgentFilter,
    userAgent: String,
    private val requestProvider: DownloadHelper
) {

    companion object LooperProvider {
        /** The one thread that all download callbacks and results are handled on. */
        val downloadLooper: Looper by lazy(DownloadLooperFactory)

        @JvmField
        val schedulerDelegate: Lazy<Scheduler> = lazy(DownloadSchedulerProvider)

        val downloadScheduler: Scheduler by schedulerDelegate

        private val handler: Handler by lazy(LooperHandlerFactory)
        private val mainHandler: Handler by lazy(MainHandlerFactory)
    }

    val listeners: MutableList<ProgressCallback> = CopyOnWriteArrayList()

    val downloadStorage = DownloadStorage(context, DownloadPreference(), database, ApiProxy(requestProvider))

    private val fileListener = EngineFileListener()

    init {
        // the engine is FileDownloader's one user: it sets it up for the app
        FileDownloader.setup(context.applicationContext)
    }

    /** The rows each result changed, with their new statuses: the store's download list takes them (AppLifecycle). */
    val changedEpisodes: PublishSubject<List<EpisodeEntity>> = PublishSubject.create()

    /** Queues one episode; a priority above 0 takes the download slot from a running one. */
    fun download(entity: EpisodeEntity, autocancel: Boolean, batch: Boolean, priority: Int, networkScope: Int) {
        entity.networkScope = networkScope
        entity.downloadTimestamp = System.currentTimeMillis()
        AppLogger.instance.debug("DownloadEngine", "download ${entity.eId} autocancel:$autocancel batch:$batch priority:$priority")
        downloadStorage.runInTransactionEx(OfferOrStartTransaction(downloadStorage, priority > 0, entity))
            .observeOn(downloadScheduler)
            .subscribe(::handleResult, DownloadEngineStart2)
    }

    /** Queues episodes together; they start one after another in the order given. */
    fun downloadAll(requests: List<EpisodeEntity>, byAuto: Boolean, scope: Int, networkScope: Int) {
        val now = System.currentTimeMillis()
        requests.forEachIndexed { index, entity ->
            entity.isAutoDownload = byAuto
            entity.networkScope = networkScope
            entity.downloadTimestamp = now + index
        }
        AppLogger.instance.debug("DownloadEngine", "downloadAll scope:$scope " + requests.joinToString(",", transform = DownloadEngineStartAll1))
        downloadStorage.runInTransactionEx(OfferAllOrStartTransaction(downloadStorage, requests))
            .observeOn(downloadScheduler)
            .subscribe(::handleResult, DownloadEngineStartAll3)
    }

    /**
     * Queues again the stored episodes of these eids, but none whose status is one of
     * skipStatuses; networkScope, when given, replaces the stored one.
     */
    fun startDownloads(eids: List<String>, networkScope: Int?, skipStatuses: List<Int>) {
        downloadStorage.runInTransactionEx { store ->
            store.select(EpisodeEntity::class.java)
                .where(EpisodeEntity.eIdKey.`in`(eids).and(EpisodeEntity.downloadStatusKey.notIn(skipStatuses)))
                .get().toList()
        }.observeOn(downloadScheduler)
            .subscribe({ entities ->
                entities.forEach { entity ->
                    if (networkScope != null) entity.networkScope = networkScope
                }
                AppLogger.instance.debug("DownloadEngine", "startDownloads " + entities.joinToString(",", transform = DownloadEngineStartAll1))
                downloadStorage.runInTransactionEx(OfferAllOrStartTransaction(downloadStorage, entities))
                    .observeOn(downloadScheduler)
                    .subscribe(::handleResult, DownloadEngineStartAll3)
            }, DownloadEngineStartAll3)
    }

    /** Resume all: every episode in one of these statuses waits again, under the given network scope. */
    fun changeStatus(statuses: List<Int>, networkScope: Int) {
        AppLogger.instance.debug("DownloadEngine", "resumeAll " + statuses.joinToString(",", transform = ResumeAllStatusFormatter))
        downloadStorage.runInTransactionEx { store ->
            val result = BatchResult()
            val episodes = store.select(EpisodeEntity::class.java)
                .where(EpisodeEntity.downloadStatusKey.`in`(statuses))
                .get().toList()
            episodes.forEach {
                it.downloadStatus = 6
                it.networkScope = networkScope
            }
            if (episodes.isNotEmpty() && store.update<EpisodeEntity>(episodes) != null) {
                result.add(ActionType.UPDATE, episodes)
            }
            result
        }.observeOn(downloadScheduler)
            .subscribe({ result ->
                handleResult(result)
                next()
            }, DownloadEngineResumeAll3)
    }

    fun pause(eid: String) {
        downloadStorage.runInTransactionEx(PauseTransaction(eid))
            .observeOn(downloadScheduler)
            .subscribe(PauseResultHandler(this), PauseErrorLogger)
    }

    fun remove(eid: String) {
        downloadStorage.runInTransactionEx(DownloadStorage.CancelAction(eid))
            .observeOn(downloadScheduler)
            .subscribe(RemoveResultHandler(this), CancelErrorLogger)
    }

    /** Stops every download the current network no longer allows. */
    fun interruptAll() {
        downloadStorage.runInTransactionEx(InterruptAllTransaction(downloadStorage))
            .observeOn(downloadScheduler)
            .subscribe(InterruptAllResultHandler(this), InterruptAllErrorLogger)
    }

    /** Removes the rows (and files) of these eids whose status is one of statuses; cid, when given, must match too. */
    fun deleteEpisodes(eids: List<String>, cid: String?, statuses: List<Int>) {
        downloadStorage.runInTransactionEx { store ->
            val result = BatchResult()
            val episodes = store.select(EpisodeEntity::class.java)
                .where(EpisodeEntity.eIdKey.`in`(eids).and(EpisodeEntity.downloadStatusKey.`in`(statuses)))
                .get().toList()
                .filter { cid == null || it.cid == cid }
            if (episodes.isNotEmpty()) {
                store.delete<EpisodeEntity>(episodes)
                // marked deleted (5), as DownloadStorage marks the rows it removes, so the store's download list drops them
                episodes.forEach { it.downloadStatus = 5 }
                result.add(ActionType.DELETE, episodes)
            }
            result
        }.observeOn(downloadScheduler)
            .subscribe(RemoveResultHandler(this), RemoveAllErrorLogger)
    }

    /** A result from outside the engine's own requests (a failed file, an auto-download filter). */
    @JvmOverloads
    fun handleBatchResult(result: BatchResult, cause: Throwable? = null) {
        if (cause != null) {
            AppLogger.instance.warn("DownloadEngine", "batch result after error: $result", cause)
        }
        handleResult(result)
    }

    fun handleResult(result: BatchResult) {
        AppLogger.instance.debug("DownloadEngine", "handleResult $result")
        var slotFreed = false
        for (item in result.items) {
            for (entity in item.episodes) {
                when (item.type) {
                    ActionType.START -> start(entity)
                    ActionType.PAUSE, ActionType.PAUSE_ALL, ActionType.INTERRUPT -> {
                        withDownloader.pause(entity)
                        slotFreed = true
                    }
                    ActionType.CANCEL, ActionType.DELETE -> {
                        withDownloader.clear(entity)
                        slotFreed = true
                    }
                    ActionType.ERROR -> {
                        if (item.extras["needPause"] == true) withDownloader.pause(entity)
                        slotFreed = true
                    }
                    ActionType.UPDATE -> Unit
                }
                notifyListeners(entity.eId, entity.downloadStatus, 0L, 0L)
            }
        }
        changedEpisodes.onNext(result.items.flatMap { it.episodes })
        if (slotFreed) {
            next()
        }
    }

    /** Starts the waiting episodes that fit in the free download slots. */
    private fun next() {
        downloadStorage.runInTransactionEx(PollTransaction(downloadStorage))
            .observeOn(downloadScheduler)
            .subscribe(NextResultHandler(this), NextErrorLogger)
    }

    private fun start(entity: EpisodeEntity) {
        val task = withDownloader.create(entity.url)
            .setPath(entity.filePath)
            .setTag(entity.eId)
            .setCallbackProgressTimes(100)
            .setAutoRetryTimes(1)
            .setListener(fileListener)
        val headers: Map<String, String>? = requestProvider.buildRequestHeaders(entity.url)
        if (headers != null) {
            for ((name, value) in headers) {
                task.addHeader(name, value)
            }
        }
        entity.downloadTaskId = task.start()
    }

    private fun notifyListeners(eid: String, status: Int, soFar: Long, total: Long) {
        mainHandler.post {
            for (listener in listeners) {
                listener.onProgress(eid, status, soFar, total)
            }
        }
    }

    /** A finished file: the row becomes downloaded (1) and the channel's over-limit downloads go. */
    private fun completed(eid: String) {
        downloadStorage.runInTransactionEx { store ->
            val result = BatchResult()
            val entity = store.select(EpisodeEntity::class.java)
                .where(EpisodeEntity.eIdKey.eq(eid).and(EpisodeEntity.downloadStatusKey.eq(2)))
                .get().firstOrNull()
            if (entity != null) {
                entity.downloadStatus = 1
                val updated = store.update(entity)
                if (updated != null) {
                    result.add(ActionType.UPDATE, updated)
                    downloadStorage.processEpisodeDownloaded(store, updated, result)
                }
            }
            result
        }.observeOn(downloadScheduler)
            .subscribe({ result ->
                handleResult(result)
                next()
            }, NextErrorLogger)
    }

    private fun failed(eid: String, cause: Throwable) {
        downloadStorage.runInTransactionEx(DownloadStorage.ErrorAction(eid))
            .observeOn(downloadScheduler)
            .subscribe(DownloadEngineUpdateStatus1(this, cause), DownloadEngineUpdateStatus2)
    }

    private inner class EngineFileListener : FileDownloadListener() {
        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            notifyListeners(task.tag as String, 6, soFarBytes.toLong(), totalBytes.toLong())
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            notifyListeners(task.tag as String, 2, task.largeFileSoFarBytes, task.largeFileTotalBytes)
        }

        override fun completed(task: BaseDownloadTask) {
            handler.post { completed(task.tag as String) }
        }

        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            notifyListeners(task.tag as String, 3, task.largeFileSoFarBytes, task.largeFileTotalBytes)
        }

        override fun error(task: BaseDownloadTask, e: Throwable) {
            handler.post { failed(task.tag as String, e) }
        }

        override fun warn(task: BaseDownloadTask) {
            AppLogger.instance.warnTagged("DownloadEngine", "warn: same task running " + task.tag)
        }
    }

    /** Cancels one download: its row and file go (the running list's cancel button). */
    fun cancel(eid: String) {
        remove(eid)
    }

    /** Pauses every running or waiting download (status 3); the running list's batch button. */
    fun pauseAll() {
        downloadStorage.runInTransactionEx(PauseAllTransaction)
            .observeOn(downloadScheduler)
            .subscribe(PauseAllResultHandler(this), PauseAllErrorLogger)
    }

    /**
     * Removes the rows (and files) whose status is one of statuses: of these eids, or of every
     * episode when eids is null (the running list's delete all); cid, when given, must match too.
     */
    fun delete(eids: List<String>?, cid: String?, statuses: List<Int>) {
        downloadStorage.runInTransactionEx { store ->
            val result = BatchResult()
            val condition = EpisodeEntity.downloadStatusKey.`in`(statuses)
            val episodes = store.select(EpisodeEntity::class.java)
                .where(if (eids == null) condition else condition.and(EpisodeEntity.eIdKey.`in`(eids)))
                .get().toList()
                .filter { cid == null || it.cid == cid }
            if (episodes.isNotEmpty()) {
                store.delete<EpisodeEntity>(episodes)
                // marked deleted (5), as DownloadStorage marks the rows it removes, so the store's download list drops them
                episodes.forEach { it.downloadStatus = 5 }
                result.add(ActionType.DELETE, episodes)
            }
            result
        }.observeOn(downloadScheduler)
            .subscribe(RemoveResultHandler(this), RemoveAllErrorLogger)
    }
}
