package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import io.reactivex.functions.Function
import java.util.HashSet

object SubscribedCidsMapper : Function<SubscribedChannelStatus, MutableSet<String>> {
    /**
     * A fresh HashSet copy: duplicates collapse, and edits never reach t.cids.
     */
    override fun apply(t: SubscribedChannelStatus) = HashSet<String>(t.cids)
}
