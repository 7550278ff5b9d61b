/*
 * Copies a status's cids into a new HashSet, so duplicates collapse and changing the set leaves
 * the status's own cids untouched.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import o3.a.i0.i
import java.util.HashSet

object SubscribedCidsMapper : i<SubscribedChannelStatus, MutableSet<String>> {
    override fun apply(t: SubscribedChannelStatus) = HashSet<String>(t.cids)
}
