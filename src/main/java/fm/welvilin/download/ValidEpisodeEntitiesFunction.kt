/*
 * Loads, in one query, every EpisodeEntity whose downloadStatus is neither 5 nor 0; unlike the
 * remains set from InitializeObservableFunction, status-4 rows are included.
 */
package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

/**
 * 用于筛选出数据库中有效的Episode List
 */
object ValidEpisodeEntitiesFunction : (BlockingEntityStore<Persistable>) -> List<EpisodeEntity> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): List<EpisodeEntity> =
            delegate.select(EpisodeEntity::class.java)
                    .where(EpisodeEntity.downloadStatusKey.ne(5)
                            .and(EpisodeEntity.downloadStatusKey.ne(0)))
                    .get()
                    .toList()

}
