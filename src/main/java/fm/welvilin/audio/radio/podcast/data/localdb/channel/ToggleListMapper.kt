/*
 * Takes one buffered chunk of cids, queries the subscribed channels whose cid is in that chunk,
 * and emits them one by one as an Observable.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import app.sync.entity.SubscribedChannel as SubscribedChannelDBEntity
import io.reactivex.functions.Function
import io.requery.BlockingEntityStore
import io.requery.Persistable
import io.reactivex.Observable

class ToggleListMapper(private val entityStore: BlockingEntityStore<Persistable>) : Function<Any, Observable<SubscribedChannelDBEntity>> {
    override fun apply(cids: Any): Observable<SubscribedChannelDBEntity> {
        // The input is cast to List<String>; each chunk produced by Observable.buffer is a list,
        // so one IN query runs per chunk.
        return Observable.fromIterable(entityStore.select(SubscribedChannelDBEntity::class.java)
            .where(SubscribedChannelDBEntity.CID.`in`(cids as List<String>)).get()
            .toList())
    }
}
