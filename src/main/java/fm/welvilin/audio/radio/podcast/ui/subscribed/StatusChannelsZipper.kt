/*
 * Combines a subscribed status and the loaded channels into one Pair with the status first, which
 * is the pair type ReadyStatePredicate tests.
 */
package fm.welvilin.audio.radio.podcast.ui.subscribed

import fm.welvilin.audio.radio.podcast.data.store.channel.LoadedChannels
import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus
import io.reactivex.functions.BiFunction

object StatusChannelsZipper : BiFunction<SubscribedChannelStatus, LoadedChannels, Pair<SubscribedChannelStatus, LoadedChannels>> {

    override fun apply(status: SubscribedChannelStatus, channels: LoadedChannels): Pair<SubscribedChannelStatus, LoadedChannels> {
        return status to channels
    }
}
