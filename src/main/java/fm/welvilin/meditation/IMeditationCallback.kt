package fm.welvilin.meditation

import fm.welvilin.meditation.data.model.EngineConfig
import fm.welvilin.meditation.data.model.EngineState

/**
 * What the meditation player tells its clients; enums cross as their names.
 */
interface IMeditationCallback {
    fun onStateChanged(engineId: Int, oldState: EngineState, newState: EngineState, errorCause: String)

    fun onRemoteMediaAction(action: String)

    fun onSleepTimerChanged(action: String, timeLeft: Long)

    fun onConfigChanged(config: EngineConfig)
}
