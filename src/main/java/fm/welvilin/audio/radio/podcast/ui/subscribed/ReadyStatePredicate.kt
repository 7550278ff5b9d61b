/*
 * Lets a status and channels pair through only when both halves are initialized and not loading;
 * if either half is still loading or not initialized, the pair is rejected.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import io.reactivex.functions.Predicate

object ReadyStatePredicate : Predicate<Pair<SubscribedChannelStatus, LoadedChannels>> {

    override fun test(pair: Pair<SubscribedChannelStatus, LoadedChannels>): Boolean {
        return pair.first.isInitialized() && pair.first.isNotLoading() &&
                pair.second.isInitialized() && pair.second.isNotLoading()
    }
}
