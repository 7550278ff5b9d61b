/*
 * Lets through only the subscribed statuses whose isInitialized returns true, leaving the whole
 * check to that method.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import io.reactivex.functions.Predicate

object InitializedStatusPredicate : Predicate<SubscribedChannelStatus> {

    override fun test(it: SubscribedChannelStatus): Boolean {
        return it.isInitialized()
    }
}
