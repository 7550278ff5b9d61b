/*
 * Builds a callback action that reports an engine's move from one state to another to
 * onStateChanged.
 */
package fm.welvilin.meditation.service

import fm.welvilin.meditation.IMeditationCallback
import fm.welvilin.meditation.data.model.EngineState
import fm.welvilin.meditation.player.MeditationEngine
import fm.welvilin.meditation.utils.ErrorCause

/**
 * Only engine.id is sent from the engine, and the error cause is passed as its enum name.
 */
fun stateChangedAction(
    engine: MeditationEngine,
    oldState: EngineState,
    newState: EngineState,
    errorCause: ErrorCause
) = { cb: IMeditationCallback ->
  cb.onStateChanged(
      engine.id,
      oldState,
      newState,
      errorCause.name
  )
}
