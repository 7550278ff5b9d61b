package fm.welvilin.live.model.data.info

import fm.welvilin.live.model.data.room.Room

/** A request to join [room]: as an admin, and (for the broadcaster) whether to record it. */
data class JoinRequest(
    val room: Room,
    val isAdmin: Boolean,
    val autoRecord: Boolean = false
) {
    /** The engine's name for [autoRecord]: whether the joined room is recorded. */
    val isRecord: Boolean
        get() = autoRecord
}
