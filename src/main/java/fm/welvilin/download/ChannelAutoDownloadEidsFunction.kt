/*
 * Collects, across the given channel ids, eids to auto-download: a channel counts only when its
 * ChannelSettings2 save limit is above zero, and within it only EpisodeInfo rows with status 1 and
 * operation other than 2 that have no EpisodeEntity row yet.
 */
package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import app.sync.entity.ChannelSettings2
import app.sync.entity.EpisodeInfo
import io.requery.BlockingEntityStore
import io.requery.Persistable

/**
 * 用于筛选出需要自动下载的Episode List
 */
class ChannelAutoDownloadEidsFunction(private val storage: DownloadStorage,
                                      private val cids: Collection<String>)
    : (BlockingEntityStore<Persistable>) -> HashSet<String> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): HashSet<String> {
        val eids = HashSet<String>()
        // Copying into a HashSet queries each channel once even if cids repeats it.
        HashSet(cids).forEach {
            val channelSettings2 = delegate.findByKey(ChannelSettings2::class.java, it)
            // The limit only gates the channel; it does not cap how many eids are added.
            if (storage.getSaveLimit(channelSettings2) > 0) {
                val channelEids = delegate.select(EpisodeInfo::class.java)
                        .where(EpisodeInfo.cidAttribute.eq(it)
                                .and(EpisodeInfo.statusAttribute.eq(1))
                                .and(EpisodeInfo.operationAttribute.ne(2)))
                        .get().toMap(EpisodeInfo.eidAttribute).keys
                        // keep only episodes without a download record yet
                        .filter {
                            // One count query per candidate eid; e.g. for e1 and e2 where e1
                            // already has a row, only e2 survives.
                            val total = delegate.count(EpisodeEntity::class.java)
                                    .where(EpisodeEntity.eIdKey.eq(it)).get().value()
                            total <= 0
                        }.toSet()
                eids.addAll(channelEids)
            }
        }
        return eids
    }

}
