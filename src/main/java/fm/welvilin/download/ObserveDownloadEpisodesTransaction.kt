/*
 * Reads, on the given store, every episode whose download status is neither 0 nor 5 and returns
 * them as a list, which is empty when none match.
 */
package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

object ObserveDownloadEpisodesTransaction : Function1<BlockingEntityStore<Persistable>, List<EpisodeEntity>> {

    override fun invoke(it: BlockingEntityStore<Persistable>): List<EpisodeEntity> {
        val episodes = it.select(EpisodeEntity::class.java)
            .where(EpisodeEntity.downloadStatusKey.ne(0)
                .and(EpisodeEntity.downloadStatusKey.ne(5)))
            .get().toList()

        return episodes
    }
}
