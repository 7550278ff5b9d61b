/*
 * Key selector that casts an element to a subscribed-channel entity and returns its cid.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.channel

import app.sync.entity.SubscribedChannel as SubscribedChannelDBEntity
import io.reactivex.functions.Function

object CidSelector : Function<Any, Any> {
    override fun apply(it: Any): Any {
        val channel = it as SubscribedChannelDBEntity
        return channel.cid
    }
}
