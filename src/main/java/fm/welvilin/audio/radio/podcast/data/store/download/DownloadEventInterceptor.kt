/*
 * Turns database and player events into batched background download work. intercept pushes episode
 * ids onto two PublishSubjects, and bind subscribes to them plus the player and event-bus streams.
 * Because a PublishSubject drops items that arrive before it has a subscriber, ids queued before
 * bind runs are lost. Auto-download ids are buffered for 15 seconds before reaching workerManager.
 * Auto-delete triggers are buffered for up to five minutes or 50 items, then finished downloads
 * outside the unplayed list are removed.
 */
package fm.welvilin.audio.radio.podcast.data.store.download

import android.text.TextUtils
import app.data.AnalyticsLogger as WelviLinEventLogger
import app.data.EpisodeDownloadController as DownloadManager
import app.playback.event.AddedDataEvent
import app.data.helpers.EpisodeUtils
import app.download.DownloadEventFilter
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import app.playback.event.BaseEvent as DatabaseEvent
import app.playback.event.EmptyMarker
import app.playback.event.EpisodeListHolder
import app.playback.event.RemovedDataEvent
import app.playback.event.TrackEvent
import fm.welvilin.audio.radio.podcast.data.store.IDatabaseEventInterceptor
import app.store.reducers.RootStore
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper
import fm.welvilin.audio.radio.podcast.data.worker.WelvilinWorkerManager
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import download.rx.AppLogger
import fm.welvilin.player.WelviLinPlayer
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class DownloadEventInterceptor @Inject constructor(
    @JvmField val storeHelper: StoreHelper,
    private val rootStore: RootStore,
    private val player: WelviLinPlayer,
    private val episodeHelper: EpisodeHelper,
    private val downloadManager: DownloadManager,
    private val welviLinEventLogger: WelviLinEventLogger,
    private val workerManager: WelvilinWorkerManager,
    private val rxEventBus: RxEventBus
) : IDatabaseEventInterceptor {

    // 自动下载处理
    private val autoDownloadDownloadSubject = PublishSubject.create<Collection<String>>()
    // 自动删除处理
    private val autoDeleteDownloadedSubject = PublishSubject.create<String>()

    /**
     * The returned CompositeDisposable holds all five subscriptions, so disposing it stops every
     * stream at once.
     */
    override fun bind() : Disposable {
        return CompositeDisposable().apply {
            // 自动下载处理
            add(autoDownloadDownloadSubject
                .buffer(15, TimeUnit.SECONDS)
                .filter(NonEmptyListFilter)
                .subscribe(Consumer { episodes ->
                    val episodeList = episodes.flatten();
                    // Each window yields a list of key collections. Flattening [[a,b],[c]] gives
                    // [a,b,c]. The filter only drops windows with no events, so a window of empty
                    // collections still flattens to empty, which this check catches.
                    if (!episodeList.isEmpty()) {
                        workerManager.autoDownload(episodeList)
                    }
                }, ErrorLogConsumer.AUTO_DOWNLOAD_ERROR))

            // 播放状态变化
            add(player.observableEpisode.subscribe(Consumer {
                val lastEpisode = it.lastEpisode
                // Queues a cid only when lastEpisode exists and its cid is non-empty.
                if (lastEpisode != null && !TextUtils.isEmpty(lastEpisode.cid)) {
                    // need auto delete 异步删除，满足条件的全部删除
                    AppLogger.i(
                        "DownloadEventInterceptor",
                        "check " + lastEpisode.cid + " isNeedAutoDelete!"
                    )
                    autoDeleteDownloadedSubject.onNext(lastEpisode.cid)
                }
            }, Consumer { e -> Timber.w(e) }
            ))

            // 自动删除处理
            add(autoDeleteDownloadedSubject
                .buffer(5, TimeUnit.MINUTES, 50)
                .filter(NonEmptyBatchFilter)
                .switchMap {
                    // switchMap drops a still-running scan when the next batch arrives. The queued
                    // cids themselves are not read, so every batch rescans all rows in status 1
                    // against a fresh snapshot of unplayed eids.
                    val playlistEpisodes = player.getUnplayedEpisodeList()
                        .map { f1 -> f1.eid }
                        .toHashSet()
                    // The remaining eIds are loaded in groups of 20, and concatMap loads the
                    // groups one after another. Only eids of episodes that EpisodeUtils reports as
                    // finished go on to removal.
                    Observable.fromIterable(rootStore.downloadEpisodes.getData(listOf(1)))
                        .filter { entity -> !playlistEpisodes.contains(entity.eId) }
                        .filter(DownloadEventFilter<EpisodeEntity>(this@DownloadEventInterceptor, playlistEpisodes))
                        .map { entity -> entity.eId }
                        .buffer(20)
                        .concatMap { eids -> episodeHelper.loadEpisodesOrError(eids).toObservable() }
                        .flatMap { episodes -> Observable.fromIterable(episodes.values) }
                        .filter { episode -> EpisodeUtils.isFinished(episode) }
                        .map { it.eid }
                }
                .observeOn(Schedulers.io())
                .subscribe(Consumer {
                    // Runs on the io scheduler, and each removed eid also logs two "episode_del"
                    // analytics events.
                    AppLogger.i(TAG, "removeDownload eid! " + it)
                    downloadManager.removeDownload(it)
                    welviLinEventLogger.trackDailyUsageLimit("episode_del")
                    welviLinEventLogger.analytics.logEvent("episode_del", "", "")
                }, Consumer { e -> Timber.w(e) }))

            // Deletes the holder's cid rows in status 6 or 4 that are absent from its episode
            // list. For example, with rows e1, e2 and e3 and a list holding e2, the code deletes
            // e1 and e3.
            add(rxEventBus.toObservable(EpisodeListHolder::class.java).observeOn(Schedulers.io())
                .subscribe(Consumer { t ->
                    val statuses = arrayListOf(6, 4)
                    val eps = rootStore.downloadEpisodes.getDataByCid(statuses, t.cid)
                        .associateBy { it.eId }
                        .keys
                        .toMutableList()

                    // With a null episode list nothing is removed, so every matching row for that
                    // cid is deleted.
                    t.episodeListBundle.episodeList?.forEach { ep -> eps.remove(ep.eid) }
                    if (eps.isNotEmpty()) {
                        downloadManager.downloadEngine.deleteEpisodes(eps, null, statuses)
                    }
                }, ErrorLogConsumer.NO_OP))

            // debounce turns a burst of markers into one check, made 500 ms after the last marker.
            // interruptAll runs only while rows are pending or downloading.
            add(rxEventBus.toObservable(EmptyMarker::class.java)
                .debounce(500, TimeUnit.MILLISECONDS)
                .doOnNext(EventSinkConsumer)
                .filter {
                    rootStore.downloadEpisodes.hasPendingOrDownloading()
                }
                .subscribe(
                        Consumer{ downloadManager.downloadEngine.interruptAll() },
                        ErrorLogConsumer.INTERRUPT_ERROR
                          )
                    )
        }
    }

    /**
     * kind picks the behaviour: 0 ignores the item, and 1 and 2 log it with a message. The cast
     * means these instances serve only as error consumers. The private constructor limits use to
     * the three shared instances below.
     */
    private class ErrorLogConsumer<T> private constructor(private val kind:Int): Consumer<T> {
        override fun accept(t: T) {
            when (kind) {
                0 -> { }
                1 -> Timber.w(t as Throwable, "interruptAllDownload issues")
                2 -> Timber.w(t as Throwable, "observe autodownload error!")
            }
        }

        companion object {
            val NO_OP = ErrorLogConsumer<Any>(0)
            val INTERRUPT_ERROR = ErrorLogConsumer<Any>(1)
            val AUTO_DOWNLOAD_ERROR = ErrorLogConsumer<Any>(2)
        }
    }

    /**
     * A time-based buffer emits a list even when no items arrived, so this filter drops those
     * empty lists.
     */
    private object NonEmptyListFilter : Predicate<List<*>> {
        override fun test(t: List<*>): Boolean = t.isNotEmpty()
    }

    /**
     * Accepts every item and does nothing with it.
     */
    private object EventSinkConsumer : Consumer<Any> {
        override fun accept(t: Any) {
        }
    }

    /**
     * Same check for the size-and-time buffer of the auto-delete stream.
     */
    private object NonEmptyBatchFilter : Predicate<List<String>> {
        override fun test(t: List<String>): Boolean = t.isNotEmpty()
    }

    /**
     * AddedDataEvent queues the keys of addedData.second for auto-download. Any TrackEvent that is
     * not a RemovedDataEvent queues the cid of each changed item with operation 2 or status 3 for
     * the auto-delete check.
     */
    override fun intercept(event: DatabaseEvent) {
        when (event) {
            is AddedDataEvent -> {
                val addedData = event.addedData
                autoDownloadDownloadSubject.onNext(addedData.second.keys)
            }
            is TrackEvent -> if (event !is RemovedDataEvent) {
                // 通过事件判断是否需要自动删除
                val episodes = event.track.changedBatchData.flatten().asSequence()
                    .filter {
                        it.operation == 2 || it.status == 3
                    }
                    .toList()
                episodes.forEach {
                    AppLogger.i(TAG, "prepare checkAndRemovePlayedAndDownloadedEpisodes! " + it.cid)
                    autoDeleteDownloadedSubject.onNext(it.cid)
                }
            }
        }
    }

    companion object {
        private const val TAG = "DownloadEventInterceptor"
    }
}
