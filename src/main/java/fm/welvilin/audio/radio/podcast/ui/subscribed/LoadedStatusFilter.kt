/*
 * An RxJava Predicate that lets a status and channels pair through only once both halves are
 * initialized and neither is loading.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import io.reactivex.functions.Predicate

object LoadedStatusFilter : Predicate<Pair<SubscribedChannelStatus, LoadedChannels>> {
    override fun test(pr: Pair<SubscribedChannelStatus, LoadedChannels>): Boolean {
        // Checks run left to right and stop at the first false.
        return pr.first.isInitialized() && pr.first.isNotLoading() && pr.second.isInitialized() && pr.second.isNotLoading()
    }
}
