package fm.welvilin.audio.radio.podcast.data.worker

import java.util.UUID

/**
 * Wraps a worker name and derives a fixed string id from it.
 */
class WorkerId(val name: String) {
    /** The tag that marks this worker's requests (its name). */
    val tag: String
        get() = name

    // Name-based UUID, stable for the same worker name
    val id: String by lazy {
        // MD5-based version 3 UUID over the name's UTF-8 bytes.
        UUID.nameUUIDFromBytes(name.toByteArray()).toString()
    }
}
