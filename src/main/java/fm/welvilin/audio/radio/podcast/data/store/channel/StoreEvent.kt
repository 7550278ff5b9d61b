package fm.welvilin.audio.radio.podcast.data.store.channel

import fm.welvilin.audio.radio.podcast.data.model.Channel

/**
 * One state of the channel page's store as its posts tab reads it: [loading] while a fetch has
 * neither a channel nor an error yet, [channel] once one is there.
 */
class StoreEvent(@JvmField val loading: Boolean, @JvmField val channel: Channel?)
