package fm.welvilin.audio.radio.podcast.data.store

import app.channel.reducer.ChannelReducer
import app.store.reducers.ReducerFactory
import fm.welvilin.audio.radio.podcast.data.store.channel.StoreEvent
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The channel page's store as its posts tab (ChannelPostsFragment) uses it: the loaded channel's
 * state ([store]), a handle to update it ([createStoreHandle]) and the post list's cache stamps
 * ([cachePolicy]). It reads the store of [ReducerFactory], which the channel page loads.
 */
class ChannelStoreHelper @Inject constructor(private val reducerFactory: ReducerFactory) {

    @JvmField val store = Store()

    @JvmField val cachePolicy = CachePolicy()

    fun createStoreHandle(): ChannelReducer.ChannelEvents = reducerFactory.createStoreHandle()

    inner class Store {
        /** The channel's state: loading until the fetch brings a channel or an error. */
        val downloadState: Observable<StoreEvent>
            get() = reducerFactory.store.observeEpisodeState()
                    .map { StoreEvent(it.value == null && it.error == null, it.value) }
    }

    /**
     * The `_t` stamp of a cached list request: a list keeps its stamp (so the HTTP cache may
     * answer) until it is forced, which takes a new one.
     */
    class CachePolicy {
        private val stamps = HashMap<String, Long>()

        @Synchronized
        fun getCacheTime(type: Int, id: String, force: Boolean): Long {
            val key = "$type:$id"
            val stamp = stamps[key]
            if (stamp != null && !force) {
                return stamp
            }
            val now = System.currentTimeMillis()
            stamps[key] = now
            return now
        }
    }
}
