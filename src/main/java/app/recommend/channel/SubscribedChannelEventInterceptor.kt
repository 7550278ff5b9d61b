/*
 * Keeps the subscribed-channel store and the app badge in step with event-bus and database events.
 * bind starts two bus subscriptions: one batches cid/source pairs and writes them grouped by
 * source, and the other drops listed eids from a channel's new-eid set. intercept adds new-episode
 * counts to the stored badge number and moves new-episode statuses when episode info changes. It
 * also refreshes counts and reloads channels for enabled status events, and clears the store after
 * a sync. Loaded channels are finished by ChannelsLoadedConsumer, which reads the injected
 * dataStore, so that field must be set before any load completes.
 */
package app.recommend.channel

import android.content.Context
import android.net.ConnectivityManager
import app.playback.event.EpisodeListHolder as CheckInvalidChannelEpisodeEvent
import app.playback.event.CidSourceHolder
import app.playback.event.BaseEvent as DatabaseEvent
import app.playback.event.AddedDataEvent as EpisodeNewStatusAddedEvent
import app.playback.event.RemovedDataEvent as EpisodeNewStatusRemovedEvent
import app.playback.event.StatusListEvent as SubscribedChannelStatusChangedEvent
import app.playback.event.ResetEvent as SyncCompleteEvent
import app.playback.event.TrackEvent
import app.sync.state.ChannelStatus
import app.sync.state.EpisodeInfo
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager
import app.data.prefs.BatchBuffer as BatchData
import data.localdb.extension.LocalDbExtensionsKt.getOPERATION_DELETE
import fm.welvilin.audio.radio.podcast.data.model.Channel
import fm.welvilin.audio.radio.podcast.data.model.Episode
import fm.welvilin.audio.radio.podcast.data.store.IDatabaseEventInterceptor
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper
import app.sync.entity.EpisodeInfo as EpisodeInfoDBEntity
import app.badge.BadgeNumberManager
import app.badge.setBadgeNumberAll
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import app.live.room.setup.broadcaster.CollectionUtils
import download.rx.AppLogger
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.store.reducers.StateObservables
import javax.inject.Singleton

@Singleton
class SubscribedChannelEventInterceptor @Inject constructor(
        val context: Context,
        val storeHelper: StoreHelper,
        val channelHelper: ChannelHelper,
        val preferencesManager: PreferencesManager,
        val badgeNumberManager: BadgeNumberManager,
        @JvmField
        val rxEventBus: RxEventBus
) : IDatabaseEventInterceptor {

    /**
     * Disposing the returned CompositeDisposable stops both bus subscriptions.
     */
    override fun bind(): Disposable {
        return CompositeDisposable().apply {
            add(rxEventBus.observe(CidSourceHolder::class.java)
                    .buffer(30, TimeUnit.SECONDS)
                    .filter(NonEmptyListPredicate.nonEmptyFilter)
                    .subscribe({
                        // Groups cids by source, so updateCids runs once per source; for example
                        // (s1,a), (s1,b), (s2,c) become {s1:[a,b], s2:[c]}, and duplicate cids are
                        // kept.
                        val cursor = mutableMapOf<String, ArrayList<String>>()
                        it.forEach { sh ->
                            cursor.getOrPut(sh.source) { ArrayList() }.add(sh.cid)
                        }
                        cursor.forEach { c ->
                            storeHelper.subscribedStore().updateCids(c.value, c.key)
                            AppLogger.instance.infoTagged(TAG, "src" + c.key + " cids:" + CollectionUtils.join(",", c.value))
                        }
                    }, NoOpConsumer.ignoreErrors))
            add(rxEventBus.observe(CheckInvalidChannelEpisodeEvent::class.java)
                    .subscribe({
                        // No stored status, or a status without newEids, means there is nothing to
                        // prune.
                        val status: ChannelStatus? = storeHelper.subscribedStatus().get(it.cid)
                        if (status != null && status.newEids != null) {
                            // Works on a copy, so the stored status set is not modified in place.
                            val newEids = HashSet(status.newEids)
                            // A null episode list counts as empty, so nothing is removed.
                            val removedEids: List<String> = it.episodeListBundle.episodeList.orEmpty().map(Episode::eid)
                            // removeAll reports whether the set changed; for example {e1,e2} minus
                            // [e2,e3] leaves {e1}, and setEids(cid, {e1}) follows.
                            val removedAny = newEids.removeAll(removedEids)
                            // setEids is called whenever some eids were removed, including when
                            // no new eid remains.
                            if (removedAny) {
                                storeHelper.subscribedStore().setEids(it.cid, newEids)
                            }
                        }
                    }, NoOpConsumer.ignoreCompletion))
        }

    }

    override fun intercept(event: DatabaseEvent) {
        when (event) {
            is EpisodeNewStatusAddedEvent -> {
                // The third component of addedData holds the number of added items; zero or
                // negative counts leave the badge alone.
                val addCount: Int = event.addedData.third
                if (addCount > 0) {
                    // A missing stored badge number counts as 0; for example, a stored 3 plus 2
                    // added saves and shows 5.
                    var lastCount = preferencesManager.lastBadgeNumber
                    if (lastCount == null) {
                        lastCount = 0
                    }
                    lastCount += addCount
                    preferencesManager.lastBadgeNumber = lastCount
                    badgeNumberManager.setBadgeNumberAll(lastCount)
                }
            }

            is EpisodeNewStatusRemovedEvent -> {

            }
            is TrackEvent -> {
                val epiMapping: Map<String, Map<String, EpisodeInfo>> = event.track.oldInfoMapping
                val newInfoBatch: BatchData<EpisodeInfoDBEntity> = event.track.changedBatchData
                val subscribedChannelStatus = storeHelper.subscribedStatus()
                // With no subscribed statuses, no change can match a channel, so the batch is not
                // even read.
                if (subscribedChannelStatus.isEmpty()) return
                val allNewInfo: MutableList<EpisodeInfoDBEntity> = ArrayList()
                // Flattens every batch into one list before filtering.
                newInfoBatch.batches.forEach { batch ->
                    CollectionUtils.addAllTo(allNewInfo, batch.data)
                }

                // Only changes for channels that already have a subscribed status are considered.
                val filterInfo = allNewInfo.filter {
                    subscribedChannelStatus.containsKey(it.cid)
                }

                // 1: remove the status, 2: add the status, 0: leave unchanged
                val groupBy = filterInfo.groupBy {
                    // Compares the old status with the new row; for example, an old status of 1
                    // with a new status of 0, or with a delete, gives key 1, while no old status
                    // of 1 and a non-delete new status of 1 gives key 2.
                    val oldInfo: EpisodeInfo? = epiMapping[it.cid]?.get(it.eid)
                    val isPlaying = oldInfo != null && oldInfo.status == 1
                    if (isPlaying) {
                        if (it.operation == getOPERATION_DELETE() || it.status != 1) {
                            return@groupBy 1
                        }
                        0
                    } else {
                        if (it.operation == getOPERATION_DELETE() || it.status != 1) {
                            return@groupBy 0
                        }
                        2
                    }
                }
                // Both maps go from cid to the eids that changed; a missing group leaves the map
                // null.
                val removeMap = groupBy[1]?.groupBy({ it.cid }, { it.eid })
                // For example, rows (c1,e1) and (c1,e2) with key 2 give {c1:[e1,e2]}, but only the
                // key set {c1} reaches addStatuses.
                val addMap = groupBy[2]?.groupBy({ it.cid }, { it.eid })

                // the message is built but not logged
                StringBuilder("processStatusChanged: ")
                        .append("subscribedChannelStatus: ").append(subscribedChannelStatus.size)
                        .append(" oldSize:").append(epiMapping.size)
                        .append(" newSize:").append(newInfoBatch.size())
                        .append(" removeMapSize:").append(removeMap?.size)
                        .append(" addMapSize:").append(addMap?.size)
                        .toString()

                // Null or empty maps skip the store calls.
                if (!removeMap.isNullOrEmpty()) removeMap.let { storeHelper.subscribedStore().removeStatuses(it) }
                if (!addMap.isNullOrEmpty()) addMap.let { storeHelper.subscribedStore().addStatuses(it.keys) }


            }
            is SubscribedChannelStatusChangedEvent -> {
                // Disabled events change nothing; enabled ones always reload channels, and counts
                // are updated only when count is above 0 and a network is connected or connecting.
                if (event.enabled) {
                    if (event.count > 0) {
                        val conn = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                        val activeNetwork = conn.activeNetworkInfo
                        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting) {
                            event.cids.forEach { cid ->
                                storeHelper.subscribedStore().updateCount(cid, event.count)
                            }
                        }
                    }
                    // Loads on the io scheduler, gives up after 60 seconds and passes the map's
                    // values as a list; errors, including the timeout, are ignored by the empty
                    // handler.
                    channelHelper.loadChannels(event.cids)
                            .subscribeOn(Schedulers.io())
                            .timeout(60, TimeUnit.SECONDS).map { it.values.toList() }
                            .subscribe(ChannelsLoadedConsumer(event), { })
                }
            }
            is SyncCompleteEvent -> {
                // The store is always cleared, then loaded only if its status is not already
                // initialized.
                storeHelper.subscribedStore().clear()
                if (!storeHelper.subscribedStatus().isInitialized) {
                    storeHelper.subscribedStore().load()
                }
            }
        }
    }

    /**
     * Finishes a channel load for one status event, using that event's cids when the result is
     * empty.
     */
    inner class ChannelsLoadedConsumer(private val event: SubscribedChannelStatusChangedEvent) : Consumer<List<Channel>> {
        override fun accept(channelList: List<Channel>?) {
            // A null or empty result resets the timestamp of each event cid to 0; a cid with no
            // stored entry stays null.
            if (channelList.isNullOrEmpty()) {
                event.cids.forEach { cid ->
                    storeHelper.subscribedStore().update(cid) {
                        it?.copy(timestamp = 0L)
                    }
                }
                return
            }
            // Each loaded channel is upserted before its new eids are checked against cached
            // episodes.
            channelList.forEach { channel: Channel ->
                storeHelper.subscribedStore().upsert(channel)
                val eids = storeHelper.subscribedStatus().get(channel.cid)?.newEids
                // Channels without new eids skip the cache check.
                if (eids.isNullOrEmpty()) return@forEach
                storeHelper.episodeStore().read { state ->
                    if (state?.dataLoadedOf(channel.cid, loadAllEidMap()) == true) {
                        // The filtering and logging run on the io scheduler rather than inside the
                        // read callback.
                        Schedulers.io().scheduleDirect {
                            // Keeps the new eids missing from the state; for example, eids [a,b]
                            // with only a cached give [b], logged as false with 2 -> 1.
                            val filter: List<String> = eids.filter {
                                !state.contains(channel.cid, it)
                            }
                            AppLogger.instance.infoTagged(TAG, "check new cached:" + (filter.isEmpty())
                                    + "@" + channel.cid + " eids:" + eids.size + " -> " + filter.size)
                        }
                    }

                }
            }
        }
    }

    companion object {
        /**
         * Tag for this class's log lines.
         */
        const val TAG = "SubscribedChannelEventInterceptor"
    }


    /** The data store (filled after construction): its loaded episodes are what the new-eid check reads. */
    @Inject
    lateinit var dataStore: StateObservables

    /**
     * Builds a new reader over dataStore on each call; using it before injection throws
     * UninitializedPropertyAccessException.
     */
    private fun StoreHelper.episodeStore() = LoadedEpisodesReader(dataStore)
}
