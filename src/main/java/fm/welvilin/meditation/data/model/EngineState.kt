package fm.welvilin.meditation.data.model

import fm.welvilin.meditation.utils.PlaybackState

/**
 * An engine's playback state with its extra text (the url it plays, or the error's message).
 */
data class EngineState(val state: PlaybackState, val extra: String = "") {
    companion object {
        val invalidEngineState = EngineState(PlaybackState.IDLE)
    }
}
