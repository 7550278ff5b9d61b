package fm.welvilin.audio.radio.podcast.data.localdb.channel

import fm.welvilin.audio.radio.podcast.db.SubscribedChannelDBEntity
import io.reactivex.functions.Function
import io.requery.BlockingEntityStore
import io.requery.Persistable
import o3.a.s

/**
 * Loads the channel rows whose cid is in one list of cids. The input must be a List<String>.
 */
class ToggleListMapper(private val entityStore: BlockingEntityStore<Persistable>) : Function<Any, Any> {
    override fun apply(cids: Any): Any {
        return s.a(entityStore.select(SubscribedChannelDBEntity::class.java)
            .where(SubscribedChannelDBEntity.CID.`in`(cids as List<String>)).get()
            .toList())
    }
}
