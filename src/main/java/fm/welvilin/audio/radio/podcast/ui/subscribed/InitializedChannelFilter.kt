/*
 * Lets through only subscription statuses whose isInitialized flag is true, for use in RxJava
 * filter steps.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import io.reactivex.functions.Predicate

object InitializedChannelFilter : Predicate<SubscribedChannelStatus> {
    override fun test(o: SubscribedChannelStatus): Boolean = o.isInitialized
}
