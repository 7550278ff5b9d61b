package app.sync.state

import app.sync.entity.SubscribedChannel

/**
 * One subscribed channel's status in the store (SubscribedChannelStatus): when it was subscribed
 * (`at`), the anchor up to which its episodes count as played, its last eid and newest release
 * time, the eids that are new to the user, and when its new eids were last refreshed (`timestamp`,
 * 0 = never).
 */
data class ChannelStatus(
    val cid: String,
    val at: Long = 0L,
    val anchor: Long = 0L,
    val lastEid: String? = null,
    val latestReleaseDateInMillis: Long = 0L,
    val newEids: HashSet<String> = HashSet(),
    val timestamp: Long = 0L
) {
    /** A copy with its own set of new eids. */
    constructor(status: ChannelStatus) : this(
        status.cid, status.at, status.anchor, status.lastEid,
        status.latestReleaseDateInMillis, HashSet(status.newEids), status.timestamp
    )

    /** The status of a channel as the database stores it, with no new eids yet. */
    constructor(channel: SubscribedChannel) : this(
        channel.cid, channel.createAt, channel.anchor, channel.lastEid,
        channel.latestReleaseDateInMillis
    )
}
