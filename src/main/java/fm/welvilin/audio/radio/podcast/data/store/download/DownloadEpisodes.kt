/*
 * Keeps episodes grouped by download status, as a map from a status key to a map of episode id to
 * entity. putAll is the write path: it checks each entity, maps its raw status to a key, and moves
 * it so each episode id sits in at most one bucket. The query methods then read those buckets.
 * They count entries, test membership, and build lists that can be filtered by cid and sorted by
 * one of four comparators picked from the order's ordinal.
 */
package fm.welvilin.audio.radio.podcast.data.store.download

import app.download.journal.FileUtils
import fm.welvilin.audio.radio.podcast.data.store.LoadedMapData
import fm.welvilin.audio.radio.podcast.data.store.download.`DownloadConstant$DownloadOrder` as DownloadOrder
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import java.util.Locale

class DownloadEpisodes : LoadedMapData<Int, HashMap<String, EpisodeEntity>> {
    constructor() : super()

    /**
     * Replaces each inner map with a fresh HashMap copy, so removals and puts on this object leave
     * the inner maps of data unchanged; the entities themselves are shared.
     */
    constructor(data: LoadedMapData<Int, HashMap<String, EpisodeEntity>>) : super(data) {
        for ((k, v) in data) {
            this[k] = HashMap(v)
        }
    }

    constructor(data: Map<Int, HashMap<String, EpisodeEntity>>, loading: Boolean) : super(data, loading)

    constructor(throwable: Throwable) : super(throwable)

    /**
     * Clears the id from every bucket, so a later put leaves the id in exactly one place.
     */
    private fun remove(eid: String) {
        for ((_, v) in this) {
            v.remove(eid)
        }
    }

    fun count(status: Int): Int = count(listOf(status))

    /**
     * A status with no bucket adds 0, so [1, 9] with only bucket 1 holding 3 entries gives 3.
     */
    fun count(statusList: List<Int>): Int {
        return statusList.map { status ->
            this[status]?.let {
                it.size
            } ?: 0
        }.sum()
    }

    fun count(): Int = map { it.value.size }.sum()

    fun isDownloaded(eid: String) = isStatus(1, eid)

    fun isDownloading(eid: String) = isStatus(2, eid)

    fun isDownloadPending(eid: String) = isStatus(6, eid)

    fun isDownloadError(eid: String) = isStatus(4, eid)

    fun isDownloadPaused(eid: String) = isStatus(3, eid)

    /**
     * True when the id is in no bucket, because getStatus falls back to 5 and putAll never stores
     * key 5.
     */
    fun isNotDownloaded(eid: String): Boolean {
        return getStatus(eid) == 5
    }

    private fun isStatus(status: Int, eid: String): Boolean {
        return this[status]?.keys?.contains(eid) ?: false
    }

    fun hasPendingOrDownloading(): Boolean {
        return hasStatus(2, 6)
    }

    fun hasStatus(vararg status: Int): Boolean {
        return status.any { this[it]?.isNotEmpty() ?: false }
    }

    fun getAllEids() = getAllEpisodes().map { it.eId }

    fun getAllEpisodes(): List<EpisodeEntity> = flatMap { it.value.toList() }.map { it.second }

    fun getData(status: Int): List<EpisodeEntity> = getData(listOf(status))

    fun getData(status: Int, order: DownloadOrder): List<EpisodeEntity> = getData(listOf(status), order)

    /**
     * Keeps only entries whose current raw status still maps to the bucket's key, so an entity
     * whose downloadStatus changed after insertion is skipped; results follow statusList order,
     * with hash order inside each bucket.
     */
    fun getData(statusList: List<Int>): List<EpisodeEntity> {
        val list: MutableList<EpisodeEntity> = mutableListOf()
        statusList.forEach { status ->
            this[status]?.let { epSet ->
                epSet.map { it.value }.filter { getDownloadStatus(it) == status }.takeIf { it.isNotEmpty() }
            }?.let { list.addAll(it) }
        }
        return list
    }

    fun getData(statusList: List<Int>, order: DownloadOrder): List<EpisodeEntity> {
        return getData(statusList).sortDownload(order)
    }

    fun getDataByCid(statusList: List<Int>, cid: String): List<EpisodeEntity> {
        return getData(statusList).filter { it.cid == cid }
    }

    fun getDataByCid(statusList: List<Int>, cid: String, order: DownloadOrder): List<EpisodeEntity> {
        return getDataByCid(statusList, cid).sortDownload(order)
    }

    fun getCidList(statusList: List<Int>, order: DownloadOrder): List<String> {
        // Groups come out contiguous, so distinct keeps the cids in group order.
        return getDataGroupByCid(statusList, order).map { it.cid }.distinct()
    }

    fun getDataGroupByCid(statusList: List<Int>, order: DownloadOrder): List<EpisodeEntity> {
        return getData(statusList).groupBy { it.cid }.map { it.value.sortDownload(order) }.sortGroup(order)
    }

    /**
     * Returns the first bucket key holding the id, or 5 when none does.
     */
    fun getStatus(eid: String) = toList().find { eid in it.second.keys }?.first ?: 5

    fun putAll(entities: Collection<EpisodeEntity>) {
        entities.forEach {
            // A downloaded entity only counts when its file is still present
            val valid = when {
                it.eId.isNullOrBlank() -> false
                it.cid.isNullOrBlank() -> false
                it.downloadStatus == 1 -> !(it.filePath.isNullOrBlank() || !FileUtils.exists(it.filePath))
                else -> true
            }
            if (valid) {
                val status = getDownloadStatus(it)
                // Removal happens before the put, so a raw status of 5 or an unknown value drops
                // the episode entirely instead of leaving a stale entry.
                remove(it.eId)
                if (status != 5) {
                    getOrPut(status) { hashMapOf() }[it.eId] = it
                }
            }
        }
    }

    // Maps the entity's raw download status to the status key of this map; unknown values mean "not downloaded"
    private fun getDownloadStatus(entity: EpisodeEntity): Int {
        return when (entity.downloadStatus) {
            0 -> 0
            1 -> 1
            2 -> 2
            // Raw 7 shares bucket 3, so an entity with downloadStatus 7 is reported by
            // isDownloadPaused.
            3, 7 -> 3
            4 -> 4
            6 -> 6
            else -> 5
        }
    }

    private fun episodeComparator(order: DownloadOrder): Comparator<EpisodeEntity> {
        // Ordinal 1 sorts oldest download first, 2 newest release first, 3 oldest release first,
        // and any other ordinal newest download first.
        return when (order.ordinal) {
            1 -> compareBy { it.downloadTimestamp }
            2 -> compareByDescending { it.releaseDate }
            3 -> compareBy { it.releaseDate }
            else -> compareByDescending { it.downloadTimestamp }
        }
    }

    private fun List<EpisodeEntity>.sortDownload(order: DownloadOrder): List<EpisodeEntity> {
        return sortedWith(episodeComparator(order))
    }

    // Orders the groups by their first episode, then joins them into one list
    private fun List<List<EpisodeEntity>>.sortGroup(order: DownloadOrder): List<EpisodeEntity> {
        val comparator = episodeComparator(order)
        // Groups from groupBy are never empty, so first() cannot throw here.
        return sortedWith(Comparator { a, b -> comparator.compare(a.first(), b.first()) }).flatten()
    }

    /**
     * size counts status buckets, not episodes.
     */
    override fun toString(): String = String.format(Locale.ENGLISH, "State{loading=$isLoading, size=$size}")
}
