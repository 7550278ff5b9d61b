/*
 * Joins a SubscribedChannelStatus and a LoadedChannels into one Pair, status first, which is the
 * input type LoadedStatusFilter tests.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import io.reactivex.functions.BiFunction

object StatusChannelsCombiner : BiFunction<SubscribedChannelStatus, LoadedChannels, Pair<SubscribedChannelStatus, LoadedChannels>> {
    override fun apply(t1: SubscribedChannelStatus, t2: LoadedChannels): Pair<SubscribedChannelStatus, LoadedChannels> {
        return t1 to t2;
    }
}
