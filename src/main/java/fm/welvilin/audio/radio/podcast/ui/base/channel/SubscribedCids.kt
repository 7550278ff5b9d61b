package fm.welvilin.audio.radio.podcast.ui.base.channel

import fm.welvilin.audio.radio.podcast.data.store.subscribed.SubscribedChannelStatus

/** The subscribed channels' ids as a property (Kotlin reads a Kotlin `getCids()` only as a call). */
val SubscribedChannelStatus.cids: Set<String>
    get() = getCids()
