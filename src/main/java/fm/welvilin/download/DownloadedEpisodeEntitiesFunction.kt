/*
 * Returns, keyed by eid, those requested episodes whose downloadStatus is 1 and that
 * storage.checkEpisodeEntityValid accepts.
 */
package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

class DownloadedEpisodeEntitiesFunction(private val storage: DownloadStorage,
                                        private val eids: List<String>)
    : (BlockingEntityStore<Persistable>) -> HashMap<String, EpisodeEntity> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): HashMap<String, EpisodeEntity> {
        val episodes = HashMap<String, EpisodeEntity>()
        // A single query loads every status-1 row keyed by eId, so the lookups below cost no
        // further queries.
        val entities = delegate.select(EpisodeEntity::class.java)
                .where(EpisodeEntity.downloadStatusKey.eq(1))
                .get()
                .toMap(EpisodeEntity.eIdKey)
        eids.forEach {
            val entity = entities[it]
            // An eid absent from that map gives null here; the !! throws if the check ever accepts
            // null.
            if (storage.checkEpisodeEntityValid(entity)) episodes[it] = entity!!
        }
        return episodes
    }

}
