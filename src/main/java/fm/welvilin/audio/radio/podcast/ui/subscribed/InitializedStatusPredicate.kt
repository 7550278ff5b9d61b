package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import o3.a.i0.j

object InitializedStatusPredicate : j<SubscribedChannelStatus> {

    /**
     * Passes only statuses whose isInitialized() is true; earlier emissions are dropped.
     */
    override fun test(it: SubscribedChannelStatus): Boolean {
        return it.isInitialized()
    }
}
