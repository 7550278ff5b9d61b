/*
 * Copies a status's cids into a new HashSet, so later changes to the returned set leave the status
 * untouched.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import o3.a.i0.i

object CidSetMapper : i<SubscribedChannelStatus, HashSet<String>> {

    override fun apply(status: SubscribedChannelStatus): HashSet<String> {
        return status.cids.toHashSet()
    }
}
