package fm.welvilin.audio.radio.podcast.data.localdb.episode

import app.sync.entity.EpisodeInfo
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
}
