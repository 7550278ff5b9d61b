/*
 * Like DownloadedEpisodeEntitiesFunction but with no downloadStatus filter: each eid gets its own
 * select, and the first matching EpisodeEntity is kept only when storage.checkEpisodeEntityValid
 * accepts it.
 */
package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

class EpisodeEntitiesFunction(private val storage: DownloadStorage, private val eids: List<String>)
    : (BlockingEntityStore<Persistable>) -> HashMap<String, EpisodeEntity> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): HashMap<String, EpisodeEntity> {
        val episodes = HashMap<String, EpisodeEntity>()
        eids.forEach {
            val episode = delegate.select(EpisodeEntity::class.java)
                    .where(EpisodeEntity.eIdKey.eq(it))
                    .get().first()
            if (storage.checkEpisodeEntityValid(episode)) {
                // Rejected eids are simply absent, so callers must not assume every requested eid
                // is present.
                episodes[it] = episode
            }
        }
        return episodes
    }

}
