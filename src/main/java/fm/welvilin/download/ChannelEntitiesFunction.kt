/*
 * Maps each channel id to the first ChannelEntity row whose CID matches, with one select per id.
 */
package fm.welvilin.download

import fm.welvilin.audio.radio.podcast.db.ChannelEntity
import io.requery.BlockingEntityStore
import io.requery.Persistable

class ChannelEntitiesFunction(private val cids: List<String>)
    : (BlockingEntityStore<Persistable>) -> HashMap<String, ChannelEntity> {
    override fun invoke(delegate: BlockingEntityStore<Persistable>): HashMap<String, ChannelEntity> {
        val channels = HashMap<String, ChannelEntity>()
        cids.forEach {
            val entity = delegate.select(ChannelEntity::class.java)
                    .where(ChannelEntity.CID.eq(it))
                    .get()
                    .first()
            // A repeated id runs the same query again and overwrites its entry, so the map holds
            // one entry per distinct id.
            channels[it] = entity
        }
        return channels
    }

}
