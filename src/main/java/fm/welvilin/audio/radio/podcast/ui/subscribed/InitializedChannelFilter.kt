package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import o3.a.i0.j

object InitializedChannelFilter : j<SubscribedChannelStatus> {
    /**
     * Statuses not yet initialized fail this test and are filtered out.
     */
    override fun test(o: SubscribedChannelStatus): Boolean = o.isInitialized
}
