package fm.welvilin.audio.radio.podcast.data.localdb.episode

import app.data.prefs.BatchBuffer
import app.sync.entity.EpisodeInfo
import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult
import app.sync.state.EpisodeInfo as EpisodeInfoState
import data.localdb.extension.LocalDbExtensionsKt
import io.requery.BlockingEntityStore
import io.requery.Persistable

/**
 * The episode info rows ("episode_info_table") as the channel database reads them: the rows still
 * marked new (status 1) and not deleted, split by channel.
 */
object EpisodeInfoLocalDatabase {

    /**
     * first: cid -> (eid -> the row's state); second: cid -> the eids of its new episodes.
     */
    @JvmStatic
    fun splitByChannel(delegate: BlockingEntityStore<Persistable>):
            Pair<Map<String, Map<String, EpisodeInfoState>>, Map<String, Set<String>>> {
        val rows = delegate.select(EpisodeInfo::class.java)
            .where(EpisodeInfo.statusAttribute.eq(1).and(EpisodeInfo.operationAttribute.notEqual(LocalDbExtensionsKt.getOPERATION_DELETE())))
            .get().toList()
        val states = LocalDbExtensionsKt.createMutableMapping()
        val ids = HashMap<String, MutableSet<String>>()
        for (row in rows) {
            states.getOrPut(row.cid) { HashMap() }[row.eid] = EpisodeInfoState(row)
            ids.getOrPut(row.cid) { LinkedHashSet() }.add(row.eid)
        }
        return Pair(states, ids)
    }

    /**
     * Stores a row marked new (status 1) for each new episode of the results that has no row yet.
     * first: the rows added; second: cid -> the eids of its new episodes, for each channel of the
     * results with new episodes; third: how many rows were added.
     */
    @JvmStatic
    fun updateNewEids(delegate: BlockingEntityStore<Persistable>, results: Collection<ChannelNewEidResult>):
            Triple<BatchBuffer<EpisodeInfo>, Map<String, Set<String>>, Int> {
        val added = BatchBuffer<EpisodeInfo>()
        val cids = HashSet<String>()
        val now = System.currentTimeMillis()
        for (result in results) {
            val episodes = result.newEidEpisodes
            if (episodes.isEmpty()) continue
            cids.add(result.cid)
            val known = delegate.select(EpisodeInfo::class.java)
                .where(EpisodeInfo.eidAttribute.`in`(episodes.map { it.eid })).get().toList().map { it.eid }.toHashSet()
            for (episode in episodes) {
                if (!known.add(episode.eid)) continue
                val row = EpisodeInfo()
                row.proxy.set(EpisodeInfo.eidAttribute, episode.eid)
                row.proxy.set(EpisodeInfo.cidAttribute, result.cid)
                row.setStatus(1)
                row.setStatusAt(now)
                row.setOperation(LocalDbExtensionsKt.getOPERATION_MODIFY())
                row.setCreateAt(now)
                row.setUpdateAt(now)
                added.process(1, delegate.insert(row))
            }
        }
        val newEids = splitByChannel(delegate).second.filterKeys { cids.contains(it) }
        return Triple(added, newEids, added.size())
    }
}
